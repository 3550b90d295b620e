/*
 * A key for polymorphic context elements. Each key records the topmost base key and a cast
 * function. isSubKey decides whether a given key falls under this one, and tryCast narrows a found
 * element by returning whatever safeCast yields.
 */
package hb;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for a context key that may stand under a base key and casts elements to its own type.
 */
public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final CoroutineContext.Key<?> topmostKey;
    private final Function1<CoroutineContext.Element, E> safeCast;

    /**
     * Creates a key with a given [baseKey].
     */
    public AbstractCoroutineContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // The cast only drops the wildcards. Calls pass an Element in and get an E out, which the
        // declared bounds of the parameter already allow.
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Keys are flattened: when baseKey is itself an AbstractCoroutineContextKey, its stored base
        // is kept instead. topmostKey is therefore never an AbstractCoroutineContextKey.
        this.topmostKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topmostKey : baseKey;
    }


    /**
     * Example: let key A have base K, and key B be built with base A. B's topmostKey is then K, so
     * B.isSubKey(K) and B.isSubKey(B) are true, while B.isSubKey(A) is false.
     */
    public final boolean isSubKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Uses identity comparison: this matches only this exact key or the flattened base key.
        return key == this || topmostKey == key;
    }

    /**
     * Tries to cast the specified [element] to `E`.
     */
    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return safeCast.invoke(element);
    }
}
