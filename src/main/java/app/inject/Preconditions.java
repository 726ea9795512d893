/*
 * Throws IllegalArgumentException, IllegalStateException or NullPointerException when a condition
 * fails; the null checks return their argument so they can wrap an expression.
 */
package app.inject;

public abstract class Preconditions {

    public static void checkArgument(boolean expression, String message) {
        if(!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression, String message) {
        if(!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static Object checkNotNull(final Object obj) {
        // getClass() throws NullPointerException for a null obj
        obj.getClass();

        return obj;
    }

    /**
     * Unlike checkNotNull, this builds the NullPointerException with the caller's message.
     */
    public static Object checkNotNullWithMessage(Object obj, String message) {
        if(obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }
}
