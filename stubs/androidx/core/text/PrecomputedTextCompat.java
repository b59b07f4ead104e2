// Stand-in for androidx PrecomputedTextCompat: text laid out ahead for a TextView with given metrics.
package androidx.core.text;

import android.text.TextPaint;

public final class PrecomputedTextCompat implements CharSequence {
    private final CharSequence text;

    private PrecomputedTextCompat(CharSequence text, Params params) {
        this.text = text;
    }

    public static PrecomputedTextCompat create(CharSequence text, Params params) {
        return new PrecomputedTextCompat(text == null ? "" : text, params);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }

    /** The text metrics of the view the text is meant for. */
    public static final class Params {
        public Params(TextPaint textPaint) {
        }
    }
}
