/*
 * Kotlin function that turns one element into text for a collection's toString.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/** kotlin AbstractCollection's element text for toString: the collection itself shows as "(this Collection)". */
public final class ElementFormatter implements Function1<Object, CharSequence> {
    private final Object collection;

    public ElementFormatter(Object collection) {
        this.collection = collection;
    }

    @Override
    public CharSequence invoke(Object element) {
        // The identity check stops a collection that contains itself from recursing forever;
        // String.valueOf gives "null" for a null element.
        return element == collection ? "(this Collection)" : String.valueOf(element);
    }
}
