// Replacement of the maker's save-folder choice for saved pictures (see bitmapsave.BitmapSaver).
package org.obvivex.sysutillib.bitmap.output.save;

/**
 * Where a picture is saved: PICTURES, a named folder under the public Pictures folder;
 * PICTURESAPPDIR, the folder named after the app there.
 */
public enum SaveDIR {
    PICTURES,
    PICTURESAPPDIR
}
