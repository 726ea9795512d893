/*
 * Replacement of the maker's GPUImage fork: the filter looks a picture can be given.
 */
package org.obvivex.instafilter.filter.gpu;

/** Each look of the filter lists; NOFILTER leaves the picture as it is. */
public enum GPUFilterType {
    NOFILTER, DAT_LANDIAO, ABAO, DAT_XIAOZHEN, DAT_WEIMEI, DAT_QINGXIN, DAT_FENNEN, HUDSON
}
