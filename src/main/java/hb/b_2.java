package hb;

import pb.l_2;

import qb.i_2;

/**
 * Base for a context key that may stand under a base key and casts elements to its own type.
 */
public abstract class b_2<B extends f_2.b_2, E extends B> implements f_2.c_2<E> {
    private final f_2.c_2<?> Y;
    private final l_2<f_2.b_2, E> i;

    /**
     * Creates a key with a given [baseKey].
     */
    public b_2(f_2.c_2<B> baseKey, l_2<? super f_2.b_2, ? extends E> safeCast) {
        i_2.f(baseKey, "baseKey");
        i_2.f(safeCast, "safeCast");
        this.i = (l_2<f_2.b_2, E>) safeCast;
        // Keys are flattened: when baseKey is itself a b_2, its stored base is kept instead. Y is
        // therefore never a b_2.
        this.Y = baseKey instanceof b_2 ? ((b_2) baseKey).Y : baseKey;
    }


    public final boolean a(f_2.c_2<?> key) {
        i_2.f(key, "key");
        // Uses identity comparison: this matches only this exact key or the flattened base key.
        return key == this || Y == key;
    }

    /**
     * Tries to cast the specified [element] to `E`.
     */
    public final E b(f_2.b_2 element) {
        i_2.f(element, "element");
        return i.b(element);
    }
}
