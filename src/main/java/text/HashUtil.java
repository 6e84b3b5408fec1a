package text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Highlighted text: the parts of a text written in square brackets, e.g. "Win [10%] more", are
 * drawn in a colour and lose their brackets.
 */
public class HashUtil {

    public static CharSequence toHighlightText(String text, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int colorValue = Color.parseColor(color);
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('[', index);
            int close = open < 0 ? -1 : text.indexOf(']', open + 1);
            if (open < 0 || close < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text, index, open);
            int start = builder.length();
            builder.append(text, open + 1, close);
            builder.setSpan(new ForegroundColorSpan(colorValue), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = close + 1;
        }
        return builder;
    }
}
