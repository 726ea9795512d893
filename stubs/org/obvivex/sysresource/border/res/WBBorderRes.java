/*
 * Replacement of the maker's resource library: a border that frames a picture.
 */
package org.obvivex.sysresource.border.res;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A border whose picture (an overlay with a clear middle) is stretched over the photo.
 */
public class WBBorderRes extends WBImageRes {
}
