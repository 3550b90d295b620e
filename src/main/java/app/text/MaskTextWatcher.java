/*
 * Reformats the field after every edit. beforeTextChanged records whether the edit shrinks the
 * text. afterTextChanged runs format on the whole content and writes the result back. The updating
 * flag stops that write-back from reformatting again when it fires the watcher a second time.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats an EditText to a mask while the user types. Each '#' in the mask takes one typed
 * character; any other mask character is a literal that is inserted by the watcher. A literal is
 * added as soon as the block before it is full (so 15 digits under "#####-#####-#####-#####" read
 * "#####-#####-#####-", 18 characters), except while the user is deleting, so a trailing literal
 * can be erased. Literals typed or pasted by the user are dropped and put back where the mask
 * places them. Characters beyond the mask are kept at the end.
 */
public class MaskTextWatcher implements TextWatcher {

    private final String mask;
    /**
     * True only while afterTextChanged replaces the text.
     */
    private boolean updating;
    private boolean deleting;

    public MaskTextWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!updating) {
            // Backspace gives count 1 and after 0, so deleting is true; typing one character gives
            // false. The value is not overwritten during the watcher's own replace.
            deleting = after < count;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        String formatted = format(s.toString());
        // The text is replaced only when formatting changes it. An unchanged text causes no extra
        // edit.
        if (!formatted.equals(s.toString())) {
            updating = true;
            s.replace(0, s.length(), formatted);
            updating = false;
        }
    }

    /** The text's own characters (literals removed) laid out on the mask. */
    String format(String text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isLiteral(c)) {
                raw.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        // The loop stops once the raw characters run out, so no '#' placeholders are ever output.
        // For example, with mask "##-##", raw "123" gives "12-3", and raw "12" gives "12-", or
        // "12" while deleting.
        for (int m = 0; m < mask.length() && next < raw.length(); m++) {
            if (mask.charAt(m) == '#') {
                out.append(raw.charAt(next++));
                // Add the literals that follow a full block, unless the user is deleting and
                // nothing comes after them.
                int l = m + 1;
                while (l < mask.length() && mask.charAt(l) != '#'
                        && (next < raw.length() || !deleting)) {
                    out.append(mask.charAt(l));
                    l++;
                }
                // Moves m back one place so the loop's m++ lands on the next '#' after the
                // inserted literals.
                m = l - 1;
            }
        }
        // Raw characters left after the last mask position are appended without any literals.
        out.append(raw, next, raw.length());
        return out.toString();
    }

    private boolean isLiteral(char c) {
        // '#' is never a literal, so a typed '#' is kept as content. Any other character that
        // appears in the mask is dropped from the input.
        return c != '#' && mask.indexOf(c) >= 0;
    }
}
