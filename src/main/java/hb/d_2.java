package hb;

/**
 * The context is read through c, and the holder is resumed through e with a result object.
 */
public interface d_2<T> {

    /**
     * Returns the context this belongs to.
     */

    f_2 c();

    /**
     * Resumes with the given result.
     */

    void e(Object result);
}
