/*
 * Strips emoji from an edit field after each change. If the text holds any, it is rebuilt from the
 * code points that are not emoji and written back in one replace, and a warning toast is shown.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Removes emoji from a field as they are typed or pasted, with a warning toast.
 */
public class FilterEmojiTextWatcher implements TextWatcher {
    /**
     * The context is not needed: the toast goes through the application.
     */
    public FilterEmojiTextWatcher(Context context) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtils.containsEmoji(s.toString())) {
            return;
        }
        // Replaced in one step; the nested afterTextChanged this causes finds no emoji left.
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < s.length(); ) {
            // Walks by code point rather than by char, so a surrogate pair is tested, kept or
            // dropped as a whole and never split: "a", a two-char emoji, then "b" yields "ab".
            int cp = Character.codePointAt(s, i);
            String ch = new String(Character.toChars(cp));
            if (!StringUtils.containsEmoji(ch)) {
                kept.append(ch);
            }
            i += Character.charCount(cp);
        }
        s.replace(0, s.length(), kept);
        PCCToastUtils.showWarning("不支持输入表情");
    }
}
