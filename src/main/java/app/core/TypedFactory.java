package app.core;

// Enregistrement d'une factory typée (type → factory).
public final class TypedFactory {

    public final Class type;
    public final InstanceFactory factory;

    /**
     * Nothing here checks either argument.
     */
    public TypedFactory(Class type, InstanceFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
