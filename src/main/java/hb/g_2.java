package hb;

import java.io.Serializable;

import pb.p_2;

import qb.i_2;

/**
 * An empty coroutine context.
 */
public final class g_2 implements f_2, Serializable {

    /**
     * This is the single shared instance; the private constructor allows no other.
     */
    public static final g_2 i = new g_2();


    private g_2() {
    }



    @Override
    public <E extends f_2.b_2> E get(f_2.c_2<E> key) {
        i_2.f(key, "key");
        // This context holds no elements, so every lookup returns null, fold returns initial
        // untouched and minusKey returns this.
        return null;
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.b_2, ? extends R> operation) {
        i_2.f(operation, "operation");
        return initial;
    }



    @Override
    public f_2 minusKey(f_2.c_2<?> key) {
        i_2.f(key, "key");
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
