package provider;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A fixed list of resources that a bar shows: backgrounds, templates, stickers, filters.
 */
public interface CollageResProvider {

    int getCount();

    /** The resource at index, from 0 to getCount() - 1. */
    WBRes getRes(int index);
}
