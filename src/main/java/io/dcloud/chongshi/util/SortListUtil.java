/*
 * Sorts objects by the value of a named field, read through reflection, and reverses the
 * comparison for descending order.
 */
package io.dcloud.chongshi.util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** Sorts a list in place by a field and returns it; order is "asc" (default) or "desc". */
public class SortListUtil {
    public static <T> List<T> sort(List<T> list, String field) {
        return sort(list, field, "asc");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> sort(List<T> list, String field, String order) {
        // Any order other than exactly "desc", including null, sorts ascending.
        final boolean desc = "desc".equals(order);
        Collections.sort(list, (a, b) -> {
            // The field values must be non-null and comparable with each other; e.g. scores 3, 1,
            // 2 sort to 1, 2, 3, and "desc" negates each result to give 3, 2, 1.
            int c = ((Comparable) value(a, field)).compareTo(value(b, field));
            return desc ? -c : c;
        });
        return list;
    }

    private static Object value(Object o, String name) {
        // Walking up the class chain finds private fields declared in superclasses; a field in a
        // subclass wins over one of the same name above it.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
    }
}
