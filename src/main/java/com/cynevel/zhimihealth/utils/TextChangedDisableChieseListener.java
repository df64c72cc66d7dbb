/*
 * StringWatcher attaches a TextWatcher that, after each edit, rebuilds the text one code point at
 * a time, keeping each code point whose Unicode script is not HAN. The rebuilt text is written
 * back only when something was dropped.
 */
package com.cynevel.zhimihealth.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 禁止输入中文: removes Chinese (Han) characters from an EditText as they are typed or pasted.
 */
public class TextChangedDisableChieseListener {

    public static void StringWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < s.length(); ) {
                    // Walking by code point keeps surrogate pairs together, so a Han character
                    // outside the BMP is removed whole and no other character is split.
                    int codePoint = Character.codePointAt(s, i);
                    if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
                        kept.appendCodePoint(codePoint);
                    }
                    i += Character.charCount(codePoint);
                }
                // Replacing calls this watcher again, which then finds nothing to remove.
                if (kept.length() != s.length()) {
                    // A shorter result means at least one Han code point was removed, so the
                    // length test is enough to decide whether to replace.
                    s.replace(0, s.length(), kept);
                }
            }
        });
    }
}
