package frame;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A frame picture laid over a collage; the collage frame layer names it as the type of its
 * current frame.
 */
public class FrameRes extends WBImageRes {
}
