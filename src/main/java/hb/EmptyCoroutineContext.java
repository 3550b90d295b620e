/*
 * The context with no elements, usable as a neutral starting value. Adding another context to it
 * yields that context unchanged, removing any key leaves it as it is, and folding over it never
 * calls the operation.
 */
package hb;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * This is the single shared instance; the private constructor allows no other.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();


    private EmptyCoroutineContext() {
    }



    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // This context holds no elements, so every lookup returns null, fold returns initial
        // untouched and minusKey returns this.
        return null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }



    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the argument itself, so INSTANCE plus c is exactly c, with no wrapper around it.
        return context;
    }

    @Override
    public int hashCode() {
        // A constant hash that stays consistent with Object's identity equals, because the private
        // constructor allows only the one instance.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
