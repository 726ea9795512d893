package res;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A background picture: a WBImageRes that background lists and bars tell apart from colour and
 * gradient backgrounds.
 */
public class ImageRes2 extends WBImageRes {
}
