package hb;

import pb.p_2;

import qb.i_2;

/**
 * Base for a context element that holds its own key.
 */
public abstract class a_2 implements f_2.b_2 {
    /**
     * Fixed at construction; getKey returns it unchanged.
     */
    private final f_2.c_2<?> key;

    /**
     * Creates an element with a given [key].
     */
    public a_2(f_2.c_2<?> key) {
        i_2.f(key, "key");
        this.key = key;
    }


    /**
     * The context operations below all defer to f_2.b_2.a_2, passing this element along with the
     * argument.
     */
    @Override
    public <E extends f_2.b_2> E get(f_2.c_2<E> key) {
        return f_2.b_2.a_2.b(this, key);
    }


    @Override
    public f_2 minusKey(f_2.c_2<?> key) {
        return f_2.b_2.a_2.c(this, key);
    }

    public f_2 plus(f_2 context) {
        return f_2.b_2.a_2.d(this, context);
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.b_2, ? extends R> operation) {
        return f_2.b_2.a_2.a(this, initial, operation);
    }


    @Override
    public f_2.c_2<?> getKey() {
        return key;
    }
}
