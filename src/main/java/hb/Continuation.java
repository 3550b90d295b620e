package hb;

import kotlin.coroutines.CoroutineContext;

/**
 * The context is read through getContext, and the holder is resumed through resumeWith with a result object.
 */
public interface Continuation<T> {

    /**
     * Returns the context this belongs to.
     */

    CoroutineContext getContext();

    /**
     * Resumes with the given result.
     */

    void resumeWith(Object result);
}
