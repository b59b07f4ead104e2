package pdf;

import android.print.PrintAttributes;

/**
 * The print attributes a PDF is laid out with, and the callback that hears of a failed save.
 */
public class PrintSetup {
    public final PrintAttributes attributes;

    public PrintSetup(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    public interface PdfWriteCallback {
        void onPdfError(Exception error);
    }
}
