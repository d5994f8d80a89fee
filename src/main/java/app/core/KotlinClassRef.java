package app.core;

import java.util.HashMap;

/** kotlin's ClassReference: the Java class, and the Kotlin names of the primitive types. */
public final class KotlinClassRef {
    public static final HashMap<String, String> kotlinNames = new HashMap<>();
    public final Class<?> jClass;

    static {
        for (String name : new String[]{"Boolean", "Byte", "Char", "Double", "Float", "Int", "Long", "Short"}) {
            kotlinNames.put(name.equals("Int") ? "int" : name.equals("Char") ? "char" : name.toLowerCase(), "kotlin." + name);
        }
    }

    public KotlinClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }
}
