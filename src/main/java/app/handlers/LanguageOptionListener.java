/*
 * Confirm-button listener for the language dialog: it finds the selected language button, stores
 * that language's code through LanguageHelper, closes the dialog and recreates the activity.
 * Buttons are checked in the order English, Spanish, Russian, Indonesian. If several are selected,
 * the earliest wins; if none is selected, nothing happens and the dialog stays open.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public final class LanguageOptionListener implements View.OnClickListener {
    public final Button englishButton;
    public final Context context;
    public final Dialog dialog;
    public final Activity activity;
    public final Button spanishButton;
    public final Button russianButton;
    public final Button indonesianButton;

    final public void onClick(View v)   // View v for making it view.onClickListener
    {

        // Save the language of the selected button


        if (englishButton.isSelected()) {
            // The code is saved before dismiss and recreate, so the stored value is already in
            // place when the activity is rebuilt.
            LanguageHelper.saveLanguage(context, "en");   // English code is  en

            dialog.dismiss();

            activity.recreate();

        } else if (spanishButton.isSelected()) {

            LanguageHelper.saveLanguage(context, "es");   //Spanish code is  es

            dialog.dismiss();

            activity.recreate();
        } else if (russianButton.isSelected()) {

            LanguageHelper.saveLanguage(context, "ru"); // Russian code is  ru

            dialog.dismiss();

            activity.recreate();
        } else if (indonesianButton.isSelected()) {

            LanguageHelper.saveLanguage(context, "in"); // Indonesian code is  in

            dialog.dismiss();

            activity.recreate();
        }


    }
    public LanguageOptionListener(Button englishButton, Context context, Dialog dialog, Activity activity, Button spanishButton, Button russianButton, Button indonesianButton) {
        this.englishButton = englishButton;
        this.context = context;
        this.dialog = dialog;
        this.activity = activity;
        this.spanishButton = spanishButton;
        this.russianButton = russianButton;
        this.indonesianButton = indonesianButton;
    }
}
