/*
 * Reaches non-public members by walking up from a class through its superclasses and forcing
 * access. Fields are found by exact name. Methods are found by name and argument count only, so
 * the first overload with that count wins, and constructors are found by argument count alone.
 * Every reflective failure, including a missing member, surfaces as IllegalStateException, so
 * callers handle a single unchecked exception type.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective reads, writes and calls of library members that are not public (private or package-private
 * fields, methods and constructors of AndroidX, Material and play-services classes that the library
 * fragments of app.core reach). Members are named by their real names; methods and constructors are
 * matched by name and argument count.
 */
public final class Reflect {
    private Reflect() {}

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            // owner.getClass() is the runtime class, so a field declared in a subclass is found
            // even when the caller's static type is a parent.
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T call(Object owner, String name, Object... args) {
        return invoke(owner.getClass(), owner, name, args);
    }

    public static <T> T callStatic(Class<?> type, String name, Object... args) {
        return invoke(type, null, name, args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T invoke(Class<?> type, Object owner, String name, Object[] args) {
        // Classes lower in the hierarchy are searched first. Within one class getDeclaredMethods
        // has no set order, so overloads with the same argument count are picked arbitrarily.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Method.invoke unboxes wrapper arguments. If the count matches but the types do
                // not, it throws IllegalArgumentException, which is passed on without wrapping.
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        return (T) open(m).invoke(owner, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }

    public static <T> T make(Class<T> type, Object... args) {
        // Only the given type's own constructors are searched, and the first one with a matching
        // argument count is used.
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.getParameterTypes().length == args.length) {
                try {
                    return type.cast(open(c).newInstance(args));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no constructor of " + type.getName());
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees private fields but not inherited ones, which is why the
                // loop climbs the superclasses.
                return open(c.getDeclaredField(name));
            } catch (NoSuchFieldException e) {
                // Declared higher up.
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static <A extends AccessibleObject> A open(A member) {
        // Lifts Java language access checks, so private and package-private members can be read,
        // written and called.
        member.setAccessible(true);
        return member;
    }
}
