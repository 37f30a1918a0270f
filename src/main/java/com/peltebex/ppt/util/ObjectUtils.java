package com.peltebex.ppt.util;

/**
 * Object utilities.
 */
public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /** Returns true if {@code a} and {@code b} are both null or {@code a.equals(b)}. */
    public static boolean equalsSafe(Object a, Object b) {
        // The identity check covers both-null and same-instance inputs without calling equals.
        return a == b || (a == null ? b == null : a.equals(b));
    }

    public static String toStringSafe(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            return obj.toString();
        }
    }

    public static Long[] boxLongs(long[] ids) {
        Long[] boxed = new Long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxed[i] = ids[i];
        }
        return boxed;
    }

    /**
     * A null element throws NullPointerException on unboxing. A null array throws in all four
     * conversions.
     */
    public static long[] unboxLongs(Long[] ids) {
        long[] unboxed = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            unboxed[i] = ids[i];
        }
        return unboxed;
    }

    public static Integer[] boxInts(int[] ids) {
        Integer[] boxed = new Integer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxed[i] = ids[i];
        }
        return boxed;
    }

    public static int[] unboxInts(Integer[] ids) {
        int[] unboxed = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            unboxed[i] = ids[i];
        }
        return unboxed;
    }

    /**
     * Compares two objects (which might be null). Null objects are ordered before
     * non-null objects. The objects should implement Comparable unless both of them
     * are null.
     */
    @SuppressWarnings("unchecked")
    public static <V> int compareNullable(V obj1, V obj2) {
        if (obj1 == null) {
            return obj2 == null ? 0 : -1;
        }
        // Throws ClassCastException if obj1 is not Comparable. Example: compareNullable(null, 3)
        // is -1 and compareNullable(3, null) is 1.
        return obj2 == null ? 1 : ((Comparable<V>) obj1).compareTo(obj2);
    }
}
