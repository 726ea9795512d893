/*
 * Replacement of the maker's GPUImage fork: how a texture is turned when it is drawn.
 */
package org.obvivex.instafilter.filter.gpu.util;

public enum Rotation {
    NORMAL
}
