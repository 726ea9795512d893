/*
 * Callback that receives a resource together with a path, an index and an integer state whenever
 * that resource changes.
 */
package app.resource;

import org.obvivex.sysresource.resource.WBRes;

public interface ResourceChangeListener {
    void resourceChanged(WBRes res, String path, int index, int state);
}
