/*
 * Converts between ArrayList and String arrays, measures a string in half-width units where
 * characters in the range u4e00 to u9fa5 count double, and shortens text with a trailing ellipsis.
 */
package cn.peltebex.library.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class StringUtils {

    public static String[] toStringArray(ArrayList<String> alist) {
        String[] array = new String[alist.size()];
        alist.toArray(array);
        return array;
    }

    public static ArrayList<String> toArrayList(String[] array) {
        ArrayList<String> alist = new ArrayList<String>(0);
        for (int i = 0; i < array.length; i++) {
            alist.add(array[i]);
        }
        return alist;
    }

    public static int byteLength(String value) {
        double valueLength = 0;

        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);

            if (temp.matches("[\u4e00-\u9fa5]")) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }

        // Each character in that range adds 1 and every other character adds 0.5, then the sum is
        // rounded up and doubled: "ab" gives 2, "abc" gives 4 and "a中" gives 4.
        return (int) (Math.ceil(valueLength) * 2);
    }


    // Appends "..." in every non-empty case, truncating to 100 chars first
    public static String ellipsize(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 100) {
                return content.substring(0, 100) + "...";
            } else {
                return content + "...";
            }
        }
        // TextUtils.isEmpty treats null as empty, so null also gives "".
        return "";
    }


}
