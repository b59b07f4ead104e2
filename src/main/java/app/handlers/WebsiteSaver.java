/*
 * Saves a web page as HTML, plain text or PDF and lets the user open the result or its folder.
 * HTML and text saves start an asynchronous request for the page and hand the response to
 * ExportActions or EventLoadCallback. PDF saves drive the WebView's print adapter into a
 * PdfWriteTask. Writing to a user-picked document goes through writeToUri, which copies the
 * content bytes to the Uri, remembers that Uri in shared preferences for openFolder, and then
 * calls showSaveResult. In writeToUri and showSaveResult, the request codes 11, 12 and 15 mean
 * HTML, text and PDF.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.braratra.tester.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import storage.EventLoadCallback;
import colors.ColorUtil;
import app.events.ExportActions;
import app.events.ToastUtil;
import futures.ResponseFuture;
import pdf.PdfWriteTask;
import pdf.PrintSetup;
import crash.CrashReporter;
import requests.Request;
import requests.RequestBuilder;
import snackbar.ActionClickListener;
import futures.ResponseTask;
import web.UrlRequestBuilder;
import web.WebRequests;

public class WebsiteSaver {

    public final Context context;
    public final Activity activity;
    public final View view;
    /**
     * Progress snackbar, shown with indefinite length by saveAsHtml and saveAsTxt. Each call
     * replaces the previous reference, and nothing in this class dismisses it.
     */
    public Snackbar snackbar;
    /**
     * Bytes written by writeToUri. They must be filled before that call; while this is null,
     * writeToUri only shows an error toast.
     */
    public byte[] content;


    /**
     * The same Activity serves as both context and activity, so either field can start activities.
     */
    public WebsiteSaver(View view, Activity context) {
        this.view = view;
        this.context = context;
        this.activity = context;
    }


    public void openSavedFile(Uri uri, String extension) {
        String type;
        switch (extension) {
            case ".pdf":
                type = "application/pdf";
                break;
            case ".txt":
                type = "text/plain";
                break;
            case ".html":
                type = "text/html";
                break;
            default:
                type = "*/*";
                break;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);

    }


    public void openFolder(Uri uri) {


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (uri != null) {
            // First tries a chooser titled from resources. If that throws, the error is logged and
            // a plain ACTION_VIEW intent is tried; only a second failure reaches the user, as a
            // toast.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "vnd.android.document/directory");
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_folder)));
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);

            } catch (Exception e) {
                CrashReporter.getInstance().logException(e);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "vnd.android.document/directory");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);

                } catch (Exception ex) {
                    Toast.makeText(context, context.getString(R.string.we_are_not_able_to_open_files_due_to) + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // With no Uri given, the last save location written by writeToUri is used. The default
            // "none" means nothing has been saved yet and leads to the toast below.
            String storedUri = context.getSharedPreferences(context.getString(R.string.KEY_url), Context.MODE_PRIVATE).getString("Uri", "none");
            Uri folderUri;
            if (storedUri.equals("none"))
                folderUri = null;
            else
                folderUri = Uri.parse(storedUri);

            if (folderUri != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(folderUri, "vnd.android.document/directory");
                    activity.startActivity(Intent.createChooser(intent, "Open folder"));
                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);

                } catch (Exception e) {
                    CrashReporter.getInstance().logException(e);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(folderUri, "vnd.android.document/directory");
                        activity.startActivity(intent);

                    } catch (Exception ex) {
                        Toast.makeText(context, context.getString(R.string.we_are_not_able_to_open_files_due_to) + ex.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else {

                ToastUtil.showToast(context, R.string.no_file_is_stored_yet, context, 1);
            }
        }

    }


    public void saveAsHtml(final String link) {// link of the page to save as html
        // The snackbar has indefinite length because the fetch below finishes asynchronously.
        snackbar = Snackbar.make(view, context.getResources().getString(R.string.saving_file_as_html_format), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        snackbar.setActionTextColor(ColorUtil.getColor(context, android.R.color.white));


        RequestBuilder<Request> requestBuilder = WebRequests.newRequestBuilder(context);
        UrlRequestBuilder urlRequestBuilder = (UrlRequestBuilder) requestBuilder;
        urlRequestBuilder.setUrl(URLUtil.guessUrl(link));
        // execute returns before the page arrives. The ExportActions callback registered next
        // receives this saver and the original, unguessed link.
        ResponseFuture<String> future = ((Request) urlRequestBuilder).execute();
        ((ResponseTask) future).addCallback(new ExportActions(this, link));
    }

    public void saveAsPdf(WebView webView) {

        // createPrintDocumentAdapter with a job name needs API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String filename = "Website.pdf";
            // create a new instance of PrintDocumentAdapter
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(filename);
            // create a new PrintAttributes.
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();


            File external = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());


            // The name comes from buildFileName, so each save of the same page on the same day
            // gets a higher counter suffix.
            File file = new File(external, buildFileName(webView.getUrl()));


            // mkdirs creates this path as a directory, and PdfWriteTask receives it together with
            // the fixed Website.pdf name.
            if (!file.exists()) {

                file.mkdirs();

            }
            PrintSetup printSetup = new PrintSetup(attributes);

            // callback whose onPdfError is called on error
            PdfSaveErrorCallback errorCallback = new PdfSaveErrorCallback(this, webView);
            try {
                // Starts the print layout with no previous attributes, cancellation signal or
                // extras. PdfWriteTask acts as the layout callback and reports failures to
                // errorCallback.
                printAdapter.onLayout(
                        null,
                        attributes,
                        null,
                        new PdfWriteTask(printSetup, printAdapter, file, filename, errorCallback),
                        null
                );
            } catch (Exception e) {
                // Exceptions that onLayout throws right away are wrapped with a retry hint and
                // reported the same way as write errors.
                errorCallback.onPdfError(new Exception("Error : " + e + ". Please Try Again"));
            }
        } else
            ToastUtil.showToast(context, R.string.cant_save_as_pdf_below_android_api_25, context, 1);
    }

    /**
     * Mirrors saveAsHtml except for the progress text and the EventLoadCallback that handles the
     * response.
     */
    public void saveAsTxt(final String link) {// link of the page to save as txt
        snackbar = Snackbar.make(view, context.getString(R.string.saving_file_as_txt_format), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        snackbar.setActionTextColor(ColorUtil.getColor(context, android.R.color.white));


        RequestBuilder<Request> requestBuilder = WebRequests.newRequestBuilder(context);
        UrlRequestBuilder urlRequestBuilder = (UrlRequestBuilder) requestBuilder;
        urlRequestBuilder.setUrl(URLUtil.guessUrl(link));
        ResponseFuture<String> future = ((Request) urlRequestBuilder).execute();
        ((ResponseTask) future).addCallback(new EventLoadCallback(this, link));
    }


    public final String buildFileName(String link) {

        String fileName;
        // The date is day-month-year with dashes, so there is one base name per page per day
        // before the counter suffix.
        String date = (String) DateFormat.format("dd-MM-yyyy", new Date().getTime());


        try {
            String domainName;
            URL url = new URL(link);
            domainName = url.getPath().replaceAll("/", "-");
            if (domainName.endsWith("-")) // drop a trailing "-" from the path
                domainName = domainName.substring(0, domainName.length() - 1);
            fileName = url.getHost().replaceAll("www.", "") + domainName + "-" + date;
            // Names are capped at 230 characters before the counter suffix is added.
            if (fileName.length() > 230) {
                fileName = fileName.substring(0, 230);

            }

            // Counts saves per base name in the "File" preferences. apply updates the in-memory
            // value at once, so the read below sees the new count: (1) on the first save, (2) on
            // the next.
            context.getSharedPreferences("File", Context.MODE_PRIVATE)
                    .edit()
                    .putInt(fileName, context.getSharedPreferences("File", Context.MODE_PRIVATE).getInt(fileName, 0) + 1)
                    .apply();
            fileName = fileName + "(" + context.getSharedPreferences("File", Context.MODE_PRIVATE).getInt(fileName, 0) + ")";

        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Reached for links that java.net.URL cannot parse, such as example.com/a with no
            // scheme. The text is lowercased and stripped to examplea, then a separator and the
            // date are appended, with no counter.
            fileName = link.replaceAll("https://", "").replaceAll("http://", "").toLowerCase()
                    .replaceAll("/", "").replaceAll("www.", "").replaceAll(".com", "")
                    .replaceAll(".in", "");
            String path = File.separator;
            fileName = fileName + path + date;
        }
        return fileName;
    }


    public void writeToUri(int which, Intent intent) {
        Uri uri = null;
        // true for any of the three save request codes
        boolean is_file = which == 11 || which == 12 || which == 15;


        // Any other request code returns without feedback.
        if (is_file) {
            // Both checks show a toast and return before anything is stored, so a failed attempt
            // leaves the last saved location unchanged.
            if (intent == null) {
                ToastUtil.showToast(context, R.string.unsuccessful_because_file_location_and_name_was_not_set, context, 1);
                return;
            }
            if (content == null) {
                ToastUtil.showToast(context, R.string.unsuccessful_because_there_is_error_in_the_given_website_source_code, context, 1);
                return;
            }
            try {
                uri = intent.getData(); // getting Uri of the file user wants to save
                try {
                    // The location is remembered before writing so openFolder can reopen it later.
                    // A failure to store it is ignored and does not stop the save.
                    context.getSharedPreferences(context.getString(R.string.KEY_url), Context.MODE_PRIVATE).edit().putString("Uri", String.valueOf(uri)).apply();
                } catch (Exception ignore) {
                }

                OutputStream outputStream;


                // openOutputStream can throw FileNotFoundException, which is an IOException, so
                // the catch below turns it into the error toast.
                outputStream = context.getContentResolver()
                        .openOutputStream(intent.getData());// opening an outputstream and the file chosen by user

                if (outputStream != null) {
                    // An IOException from opening, writing or closing is logged to the crash
                    // reporter and shown to the user; the stream is closed either way.
                    try {
                        outputStream.write(content);// writing ByteStream content to the outputstream
                    } finally {
                        outputStream.close();// closing the outputstream
                    }

                    // Only reached after the bytes are written and the stream is closed without an
                    // IOException.
                    showSaveResult(which, intent);                 //Showing user we successfully saved the file


                } else {
                    Toast.makeText(context, context.getString(R.string.there_was_error_saving_files), Toast.LENGTH_LONG).show();
                }


            } catch (IOException e) {
                e.printStackTrace();
                CrashReporter.getInstance().logException(e);
                Toast.makeText(context, context.getString(R.string.there_was_error_saving_files), Toast.LENGTH_LONG).show();
            }


        }
    }


    // showing user that we successfully saved the file with a Snackbar or an AlertDialog which user can use to open then directly
    public final void showSaveResult(final int which, final Intent intent) {

        String name;
        // Turns the request code back into an extension; for example, 12 becomes .txt. An unknown
        // code gives .notFound, which steers the choice below.
        switch (which) {
            case 11:
                name = ".html";
                break;
            case 12:
                name = ".txt";
                break;
            case 15:
                name = ".pdf";
                break;
            default:
                name = ".notFound";
                break;
        }

        String location;

        Uri uri = intent.getData();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Asks the MediaStore for the folder and display name. Both columns come from the
            // MediaStore.MediaColumns base, so the Images and Downloads constants name the same
            // columns.
            String[] filePathColumn = {MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Downloads.DISPLAY_NAME};


            try (Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null)) {
                cursor.moveToFirst();

                location = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH));


                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));


                // For RELATIVE_PATH Download and DISPLAY_NAME page.html, the location becomes
                // Download/page.html. A path that already holds the name is left as is.
                if (!location.contains(fileName)) { // append the file name when the path does not contain it yet
                    if (!location.endsWith(File.separator))// make sure the path ends with a separator
                        location += File.separator;
                    location += fileName;
                }


            } catch (Exception e) {
                // A null cursor, a missing column or an empty result throws above and lands here.
                // The fallback is the Uri path with the emulated-storage and external prefixes
                // stripped.
                CrashReporter.getInstance().logException(e);
                location = new File(uri.getPath()).getPath().replace("/storage/emulated/0/", "").replace("/external/", "");
            }

        } else {
            // For /storage/emulated/0/Download/page.txt this leaves Download/page.txt.
            location = new File(uri.getPath()).getPath().replace("/storage/emulated/0/", "").replace("/external/", "");
        }


        if (activity.isFinishing()) {    // nothing to show when the activity is finishing
            return;
        }

        // A location without the expected extension, checked case-insensitively, gets a snackbar
        // whose Open action goes through OpenFileListener. A location that contains it gets a
        // dialog showing the path, with buttons to close, view the file or view the folder.
        if (!location.toLowerCase().contains(name)) {
            Snackbar snackbar = Snackbar.make(view, context.getString(R.string.file_saved), Snackbar.LENGTH_LONG);
            String actionString = context.getString(R.string.open);
            View.OnClickListener openFileListener = new OpenFileListener(this, intent, name);


            // The action view is set up by hand on the snackbar's first child layout, and
            // ActionClickListener wraps the open listener. This snackbar is local and does not
            // replace the progress snackbar field.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.view.getChildAt(0);
            TextView actionView = contentLayout.getActionView();
            // An empty Open string hides the action and clears its listener.
            if (!TextUtils.isEmpty(actionString)) {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionString);
                actionView.setOnClickListener(new ActionClickListener(snackbar, openFileListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            }

            snackbar.setActionTextColor(ColorUtil.getColor(context, android.R.color.white));
            snackbar.show();
        } else {

            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.file_successfully_saved))
                    .setMessage(context.getString(R.string.location) + " " + location + "\n\n" + context.getString(R.string.file_saved_in_selected_path))
                    .setPositiveButton(context.getString(R.string.ok), DialogDismissListener.INSTANCE)
                    .setNegativeButton(context.getString(R.string.view_file), new ViewFileListener(this, intent, name))
                    .setNeutralButton(context.getString(R.string.view_folder), new ViewFolderListener(this, intent))
                    .show();
        }
    }


}
