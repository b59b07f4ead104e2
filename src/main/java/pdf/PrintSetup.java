package pdf;

import android.print.PrintAttributes;

/**
 * Made from the print attributes a PDF is laid out with; names the callback that hears of a failed save.
 */
public class PrintSetup {
    public PrintSetup(PrintAttributes attributes) {
    }

    public interface PdfWriteCallback {
        void onPdfError(Exception error);
    }
}
