/*
 * Finishes a PDF export driven by a print adapter: after layout the adapter writes into a file,
 * the file's bytes move into the WebsiteSaver, and the save picker is launched straight away on
 * the current thread. A failure at layout, opening, writing, reading or launching ends in
 * callback.onPdfError.
 */
package pdf;

import android.content.Intent;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.nio.file.Files;

import actions.IntentLauncher;
import app.handlers.PdfSaveErrorCallback;
import app.handlers.WebsiteSaver;

/**
 * Once the layout is done, writes all pages to fileName under directory, keeps the bytes as the
 * saver's content and asks the user where to save the PDF (request 15). Failures go to the
 * callback.
 */
public class PdfWriteTask extends PrintDocumentAdapter.LayoutResultCallback {
    public final PrintDocumentAdapter adapter;
    public final File directory;
    public final String fileName;
    public final PdfSaveErrorCallback callback;

    public PdfWriteTask(PrintSetup printSetup, PrintDocumentAdapter adapter, File directory, String fileName, PdfSaveErrorCallback callback) {
        this.adapter = adapter;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final File file = new File(directory, fileName);
        try {
            final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
            // This CancellationSignal is held nowhere else, so the write is never cancelled from
            // this class.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    try {
                        // Closed before the file is read, so the written bytes are read back only
                        // after the descriptor is released.
                        descriptor.close();
                        WebsiteSaver saver = callback.websiteSaver;
                        saver.content = Files.readAllBytes(file.toPath());
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("application/pdf").addCategory(Intent.CATEGORY_OPENABLE);
                        // the directory carries the page's file name
                        intent.putExtra(Intent.EXTRA_TITLE, directory.getName() + ".pdf");
                        // Run directly, so the picker starts with no ad step in front of it,
                        // unlike the HTML path that goes through AdsHelper.
                        new IntentLauncher(saver, intent).run();
                    } catch (Exception e) {
                        // A failed close, read or launch goes to the same error callback as a
                        // failed write.
                        callback.onPdfError(e);
                    }
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    // String.valueOf turns a null error into the text "null" instead of throwing.
                    callback.onPdfError(new Exception(String.valueOf(error)));
                }
            });
        } catch (Exception e) {
            callback.onPdfError(e);
        }
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        callback.onPdfError(new Exception(String.valueOf(error)));
    }
}
