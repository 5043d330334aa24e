/*
 * Finds a field by name anywhere up a class hierarchy and writes it through reflection, private
 * fields included.
 */
package io.quarkus.arc.impl;

import java.lang.reflect.Field;

public final class Reflections {

    private Reflections() {
    }

    public static Field findField(Class<?> clazz, String name) {
        // Walks from clazz up to Object; the first declaring class wins, so a subclass field hides
        // a superclass field of the same name.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + clazz);
    }

    public static void writeField(Class<?> clazz, String name, Object instance, Object value) {
        Field field = findField(clazz, name);
        try {
            // Needed so that private and otherwise inaccessible fields can be set.
            field.setAccessible(true);
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
