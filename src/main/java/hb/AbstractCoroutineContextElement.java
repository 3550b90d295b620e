/*
 * Lets a subclass become a coroutine context element by supplying only its key. Lookup, removal,
 * combination and folding are all handed to the Kotlin library's default Element implementations,
 * which work by comparing against getKey.
 */
package hb;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for a context element that holds its own key.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    /**
     * Fixed at construction; getKey returns it unchanged.
     */
    private final CoroutineContext.Key<?> key;

    /**
     * Creates an element with a given [key].
     */
    public AbstractCoroutineContextElement(CoroutineContext.Key<?> key) {
        // A null key is rejected at once with Kotlin's null-parameter exception, so getKey never
        // returns null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }


    /**
     * The context operations below all defer to CoroutineContext.Element.DefaultImpls, passing this element along with the
     * argument.
     */
    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }


    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }


    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }
}
