// Stand-in for androidx TextViewCompat: puts precomputed text on a TextView.
package androidx.core.widget;

import android.text.TextPaint;
import android.widget.TextView;

import androidx.core.text.PrecomputedTextCompat;

public final class TextViewCompat {
    private TextViewCompat() {
    }

    public static PrecomputedTextCompat.Params getTextMetricsParams(TextView textView) {
        return new PrecomputedTextCompat.Params(new TextPaint(textView.getPaint()));
    }

    public static void setPrecomputedText(TextView textView, PrecomputedTextCompat precomputed) {
        // Unlike androidx, this stub does not check that the precomputed text's params match the
        // view's before setting it.
        textView.setText(precomputed);
    }
}
