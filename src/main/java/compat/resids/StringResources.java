/*
 * Exposes one int resource identifier as a constant assigned during static initialization.
 */
package compat.resids;

public final class StringResources {
    public static final int value;

    static {
        value = 2131165299;
    }
}
