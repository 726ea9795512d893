// Replacement of the maker's file-location marker for template files.
package org.obvivex.sysutillib.io;

/**
 * Where a template's files are read from: ASSERT, the app's assets.
 */
public enum FileLocation {
    ASSERT
}
