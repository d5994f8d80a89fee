package app.core;

import kotlin.jvm.functions.Function1;

// Registration of a typed factory (type → factory).
public final class TypedFactory {

    public final Class type;
    public final Function1 factory;

    /**
     * Nothing here checks either argument.
     */
    public TypedFactory(Class type, Function1 factory) {
        this.type = type;
        this.factory = factory;
    }
}
