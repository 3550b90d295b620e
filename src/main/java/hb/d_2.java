package hb;

import kotlin.coroutines.CoroutineContext;

/**
 * The context is read through c, and the holder is resumed through e with a result object.
 */
public interface d_2<T> {

    /**
     * Returns the context this belongs to.
     */

    CoroutineContext c();

    /**
     * Resumes with the given result.
     */

    void e(Object result);
}
