/*
 * PDF write callback that reports a failure as a long toast, inserting the exception's message
 * into a format string resource and using the WebsiteSaver's context.
 */
package app.handlers;

import android.widget.Toast;
import android.webkit.WebView;

import pdf.PrintSetup;

import com.braratra.tester.R;

public class PdfSaveErrorCallback implements PrintSetup.PdfWriteCallback {
    public final WebsiteSaver websiteSaver;
    public final WebView view;

    public PdfSaveErrorCallback(WebsiteSaver websiteSaver, WebView view) {

        this.websiteSaver = websiteSaver;
        this.view = view;
    }

    @Override
    public void onPdfError(Exception error) {

        // If the exception has no message, String.format inserts the text null.
        Toast.makeText(websiteSaver.context, String.format(websiteSaver.context.getString(R.string.exception_while_saving_pdf_file_is), error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
