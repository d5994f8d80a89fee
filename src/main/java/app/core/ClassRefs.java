/*
 * Static factory that wraps a Java class in a new KotlinClassRef on every call, without caching.
 */
package app.core;

/** kotlin's Reflection.getOrCreateKotlinClass: the KotlinClassRef of a Java class. */
public final class ClassRefs {
    private ClassRefs() {}

    public static KotlinClassRef forClass(Class<?> cls) {
        return new KotlinClassRef(cls);
    }
}
