/*
 * Rejects a whole insertion when the weighted length of the current text plus the inserted text
 * would exceed maxLength, counting each character in the range u4e00 to u9fa5 as two.
 */
package cn.peltebex.library.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthInputFilter implements InputFilter{

    int maxLength ;

    public LengthInputFilter(int maxLength) {
        this.maxLength=maxLength;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Chinese characters count twice towards the limit
        int destLength = dest.toString().length()+countChineseChars(dest.toString());
        int sourceLength =source.toString().length()+countChineseChars(source.toString());

        if (destLength + sourceLength > maxLength) {
            // Returning "" drops the insertion; with maxLength 6 and text "中文a" (weight 5), adding
            // "b" (1) passes but adding "中" (2) is rejected.
            return "";
        } else {
            return source;
        }
    }


    String pattern = "[\\u4e00-\\u9fa5]";
    private  int countChineseChars(String str) {
        int count = 0;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

}
