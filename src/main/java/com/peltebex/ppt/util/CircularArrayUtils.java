package com.peltebex.ppt.util;

/**
 * A utility class for circular arrays.
 */
public class CircularArrayUtils {

    /**
     * Throws even when reached through reflection, so the class is never instantiated.
     */
    private CircularArrayUtils() {
        throw new AssertionError();
    }

    /**
     * Returns whether the specified circular array is <code>null</code> or empty.
     *
     * @param array the circular array to check
     * @param <V>   the type of elements in the given circular array
     * @return <code>true</code> if the given circular array is <code>null</code> or empty, <code>false</code> otherwise
     */
    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Finds the previous item relative to specified current item from the given circular array.
     *
     * @param source             the source circular array
     * @param current            current item
     * @param defaultValue       the default value when failed to find previous item
     * @param loopIfCurrentFirst whether the source array should be loopped
     *                           if current was the first item among source array
     * @param <V>                the type of source array element
     * @return the found item or <code>defaultValue</code> if failed to find previous item
     */
    public static <V> V findPrevious(V[] source, V current, V defaultValue, boolean loopIfCurrentFirst) {
        if (isEmpty(source)) {
            return defaultValue;
        }
        // Only the first match counts. With duplicates, the neighbour of the first occurrence is
        // returned.
        int iCurrent = -1;
        for (int i = 0; i < source.length; i++) {
            if (ObjectUtils.equalsSafe(current, source[i])) {
                iCurrent = i;
                break;
            }
        }
        // A current that is not in source also yields defaultValue.
        if (iCurrent == -1) {
            return defaultValue;
        }
        // For source {1,2,3}, current 1 gives 3 when looping, otherwise defaultValue. Current 2
        // gives 1.
        if (iCurrent == 0) {
            return loopIfCurrentFirst ? source[source.length - 1] : defaultValue;
        }
        return source[iCurrent - 1];
    }

    /**
     * Finds the next item relative to specified current item from the given circular array.
     *
     * @param source            the source circular array
     * @param current           current item
     * @param defaultValue      the default value when failed to find next item
     * @param loopIfCurrentLast whether the source array should be loopped
     *                          if current was the last item among source array
     * @param <V>               the type of source array element
     * @return the found item or <code>defaultValue</code> if failed to find next item
     */
    public static <V> V findNext(V[] source, V current, V defaultValue, boolean loopIfCurrentLast) {
        if (isEmpty(source)) {
            return defaultValue;
        }
        // Same first-match rule as findPrevious.
        int iCurrent = -1;
        for (int i = 0; i < source.length; i++) {
            if (ObjectUtils.equalsSafe(current, source[i])) {
                iCurrent = i;
                break;
            }
        }
        if (iCurrent == -1) {
            return defaultValue;
        }
        // For source {1,2,3}, current 3 gives 1 when looping, otherwise defaultValue. For {7} with
        // looping, current 7 returns 7 itself.
        if (iCurrent == source.length - 1) {
            return loopIfCurrentLast ? source[0] : defaultValue;
        }
        return source[iCurrent + 1];
    }

    /**
     * Finds the previous item relative to specified current item from the given circular array.
     *
     * @param source             the source circular array
     * @param current            current item
     * @param loopIfCurrentFirst whether the source array should be loopped
     *                           if current was the first item among source array
     * @param <V>                the type of source array element
     * @return the found item or <code>null</code> if failed to find previous item
     */
    public static <V> V findPrevious(V[] source, V current, boolean loopIfCurrentFirst) {
        // Returns null for a missing neighbour and for a null or empty source, so a null result
        // cannot be told apart from a null element.
        return findPrevious(source, current, null, loopIfCurrentFirst);
    }

    /**
     * Finds the next item relative to specified current item from the given circular array.
     *
     * @param source            the source circular array
     * @param current           current item
     * @param loopIfCurrentLast whether the source array should be loopped
     *                          if current was the last item among source array
     * @param <V>               the type of source array element
     * @return the found item or <code>null</code> if failed to find next item
     */
    public static <V> V findNext(V[] source, V current, boolean loopIfCurrentLast) {
        return findNext(source, current, null, loopIfCurrentLast);
    }

    /**
     * Finds the previous item relative to specified current item from the given circular array.
     *
     * @param source             the source circular array
     * @param current            current item
     * @param defaultValue       the default value when failed to find previous item
     * @param loopIfCurrentFirst whether the source array should be loopped
     *                           if current was the first item among source array
     * @return the found item or <code>defaultValue</code> if failed to find previous item
     */
    public static long findPrevious(long[] source, long current, long defaultValue, boolean loopIfCurrentFirst) {
        // Unlike the object overloads, an empty primitive array throws instead of returning
        // defaultValue. A null array throws NullPointerException at source.length.
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // The search is delegated to the generic overload through ObjectUtils.boxLongs. A current
        // that is not in source gives defaultValue.
        return findPrevious(ObjectUtils.boxLongs(source), current, defaultValue, loopIfCurrentFirst);
    }

    /**
     * Finds the next item relative to specified current item from the given circular array.
     *
     * @param source            the source circular array
     * @param current           current item
     * @param defaultValue      the default value when failed to find next item
     * @param loopIfCurrentLast whether the source array should be loopped
     *                          if current was the last item among source array
     * @return the found item or <code>defaultValue</code> if failed to find next item
     */
    public static long findNext(long[] source, long current, long defaultValue, boolean loopIfCurrentLast) {
        // Same empty-array and null rules as findPrevious(long[]).
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findNext(ObjectUtils.boxLongs(source), current, defaultValue, loopIfCurrentLast);
    }

    /**
     * Finds the previous item relative to specified current item from the given circular array.
     *
     * @param source             the source circular array
     * @param current            current item
     * @param defaultValue       the default value when failed to find previous item
     * @param loopIfCurrentFirst whether the source array should be loopped
     *                           if current was the first item among source array
     * @return the found item or <code>defaultValue</code> if failed to find previous item
     */
    public static int findPrevious(int[] source, int current, int defaultValue, boolean loopIfCurrentFirst) {
        // Same empty-array and null rules. For source {10,20,30}, current 10 and default -1, no
        // loop gives -1 and looping gives 30.
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findPrevious(ObjectUtils.boxInts(source), current, defaultValue, loopIfCurrentFirst);
    }

    /**
     * Finds the next item relative to specified current item from the given circular array.
     *
     * @param source            the source circular array
     * @param current           current item
     * @param defaultValue      the default value when failed to find next item
     * @param loopIfCurrentLast whether the source array should be loopped
     *                          if current was the last item among source array
     * @return the found item or <code>defaultValue</code> if failed to find next item
     */
    public static int findNext(int[] source, int current, int defaultValue, boolean loopIfCurrentLast) {
        // Same rules. For source {10,20,30}, current 20 gives 30, and current 99 gives
        // defaultValue.
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findNext(ObjectUtils.boxInts(source), current, defaultValue, loopIfCurrentLast);
    }
}
