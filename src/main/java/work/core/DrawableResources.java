/*
 * Exposes one int resource identifier as a constant set during class initialization.
 */
package work.core;

public final class DrawableResources {
    public static final int value;

    static {
        value = 2131034120;
    }
}
