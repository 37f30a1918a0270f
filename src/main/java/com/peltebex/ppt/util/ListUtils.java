/*
 * Static helpers for Lists that accept null: a null list counts as empty for size and isEmpty,
 * joins to "", and makes the add helpers return false or 0 instead of throwing. The add and
 * duplicate-removal helpers change the list passed in, while reversed builds a new one. Equality
 * checks go through equals, so element types need a meaningful equals.
 */
package com.peltebex.ppt.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List工具类。
 */
public class ListUtils {

    public static final String SEPARATOR = ",";

    private ListUtils() {
        // Throwing here means even a reflective call cannot create an instance, which keeps the
        // class static-only.
        throw new AssertionError();
    }

    public static <V> int size(List<V> list) {
        return list == null ? 0 : list.size();
    }

    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }

    public static <V> boolean equalContents(ArrayList<V> list1, ArrayList<V> list2) {
        // Two nulls count as equal and a single null as unequal; lists of different sizes fail at
        // once without any element being compared.
        if (list1 == null) {
            return list2 == null;
        }
        if (list2 == null || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            // Compared position by position with equalsSafe, so order matters and null matches
            // null.
            if (!ObjectUtils.equalsSafe(list1.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static String join(List<String> list) {
        return join(list, SEPARATOR);
    }

    public static String join(List<String> list, char separator) {
        // Wraps the char in a one-character String and delegates to the String overload.
        return join(list, new String(new char[]{separator}));
    }

    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        // TextUtils.join appends each element as text, so a null entry appears as "null" in the
        // result.
        return TextUtils.join(separator, list);
    }

    /**
     * Scans the whole list with contains before adding, and returns true only when the object was
     * newly added.
     */
    public static <V> boolean addIfAbsent(List<V> list, V object) {
        if (list == null) {
            return false;
        }
        // False means either the list is null or an equal object is already present.
        return !list.contains(object) ? list.add(object) : false;
    }

    /**
     * Each element of range costs a scan of list, so the call is quadratic in the worst case.
     * Example: list [a] with range [a, b, b] adds b once and returns 1.
     */
    public static <V> int addAllIfAbsent(List<V> list, List<V> range) {
        if (list == null || isEmpty(range)) {
            return 0;
        }
        int prevSize = list.size();
        for (V o : range) {
            if (!list.contains(o)) {
                list.add(o);
            }
        }
        // Counts only elements actually added. A value repeated inside range is added once,
        // because each add is visible to the next contains check.
        return list.size() - prevSize;
    }

    /**
     * Removes duplicate entries from a list that are equal according to their
     * equals methods.  No guarantees are made as to which entries are removed
     * or where in the list they are removed from.
     */
    public static <V> int removeDuplicates(List<V> list) {
        if (isEmpty(list)) {
            return 0;
        }
        int origSize = list.size();
        int numElems = list.size();
        // Keeps the first occurrence of each value. After a removal, j steps back so that the
        // element shifted into slot j is compared too. Example: [a, b, a, a] becomes [a, b] and
        // returns 2. Elements must be non-null, because equals is called on list.get(i).
        for (int i = 0; i < numElems; i++) {
            for (int j = i + 1; j < numElems; j++) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                    // numElems is refreshed after every removal, so both loops stop at the list's
                    // new end.
                    numElems = list.size();
                    j--;
                }
            }
        }
        return origSize - list.size();
    }

    public static <V> boolean addNonNull(List<V> list, V object) {
        // Adds only when both the list and the object are non-null, and returns whatever add
        // returns.
        return list != null && object != null && list.add(object);
    }

    /**
     * Looks up {@code value} among the list's elements through
     * CircularArrayUtils; null for a null list.
     */
    public static <V> V findLowerBound(List<V> list, V value) {
        if (list == null) {
            return null;
        }
        // toArray takes a snapshot of the elements. The cast to V is unchecked, so a wrong element
        // type only surfaces where the caller uses the result.
        return (V) CircularArrayUtils.findPrevious(list.toArray(), value, true);
    }

    /**
     * Looks up {@code value} among the list's elements through
     * CircularArrayUtils; null for a null list.
     */
    public static <V> V findUpperBound(List<V> list, V value) {
        if (list == null) {
            return null;
        }
        // Uses the same snapshot and unchecked cast as findLowerBound, but through findNext.
        return (V) CircularArrayUtils.findNext(list.toArray(), value, true);
    }

    /**
     * Returns a reversed copy of the given list.
     */
    public static <V> List<V> reversed(List<V> list) {
        // Null or empty input is returned as is rather than copied, so the result may be the
        // argument itself.
        if (isEmpty(list)) {
            return list;
        }
        // The copy is sized to the input so it never has to grow. Example: [1, 2, 3] gives a new
        // list [3, 2, 1], and a one-element list also gets a new copy.
        List<V> reversed = new ArrayList<V>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }
}
