/*
 * Abstract base type with no members of its own; it only implements CollageResProvider.
 */
package base;

import provider.CollageResProvider;

public abstract class BaseHolder implements CollageResProvider {
}
