package hb;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for a context key that may stand under a base key and casts elements to its own type.
 */
public abstract class b_2<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final CoroutineContext.Key<?> Y;
    private final Function1<CoroutineContext.Element, E> i;

    /**
     * Creates a key with a given [baseKey].
     */
    public b_2(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.i = (Function1<CoroutineContext.Element, E>) safeCast;
        // Keys are flattened: when baseKey is itself a b_2, its stored base is kept instead. Y is
        // therefore never a b_2.
        this.Y = baseKey instanceof b_2 ? ((b_2) baseKey).Y : baseKey;
    }


    public final boolean a(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Uses identity comparison: this matches only this exact key or the flattened base key.
        return key == this || Y == key;
    }

    /**
     * Tries to cast the specified [element] to `E`.
     */
    public final E b(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return i.invoke(element);
    }
}
