/*
 * Stores, applies and lets the user pick the app language. savedLanguage reads the choice from the
 * private "lang" preferences, or derives a default from the device locale. applyLanguage pushes
 * that choice into the default Locale and the resource configuration. showLanguageDialog shows
 * four language buttons styled by the saved choice, and hands the rest to click listeners, while
 * saveLanguage writes a new code and records an analytics event. The codes used throughout are
 * "en", "es", "in" and "ru", and the dialog's switch depends on savedLanguage returning one of
 * them.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.braratra.tester.R;

import java.util.Locale;

import colors.ColorUtil;
import billing.BillingPrefs;

public class LanguageHelper {

    /**
     * Returns the stored code if one exists; otherwise it returns the device language when it is
     * one of the four, and "en" for anything else, e.g. a device set to French gets "en".
     */
    public static String savedLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lang", Context.MODE_PRIVATE);
        String currentLang = Locale.getDefault().getLanguage();
        // Falls back to English unless the device language is one the app supports
        String defaultLang = switch (currentLang) {
            case "en", "es", "in", "ru" -> Locale.getDefault().getLanguage();
            default -> "en";
        };
        // The computed default is used only when the "lang" key is absent, so a stored value
        // always wins, even when it is not one of the four codes.
        return sharedPreferences.getString("lang", defaultLang);
    }

    /**
     * Selected style: the filled background, white text and the selected state;
     * setButtonUnselected below reverses all three.
     */
    public static void setButtonSelected(Button button, Context context) {
        button.setBackgroundResource(R.drawable.btnbackground);
        button.setTextColor(ColorUtil.getColor(context, android.R.color.white));
        button.setSelected(true);
    }

    public static void setButtonUnselected(Button button, Context context) {
        button.setBackgroundResource(R.drawable.button_language_not_selected);
        button.setTextColor(ColorUtil.getColor(context, R.color.colorPrimary));
        button.setSelected(false);
    }

    /**
     * Only resources looked up after this call use the new locale; text that views already show
     * keeps its old language until it is loaded again.
     */
    public static void applyLanguage(Context context) {
        Locale locale = new Locale(savedLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Changes a copy of the current configuration, so every other setting stays as it is and
        // only the locale is replaced.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, displayMetrics);
    }


    public static void showLanguageDialog(Context context,Activity activity) {
        Dialog languageDialogBox = new Dialog(context);
        languageDialogBox.setContentView(R.layout.change_language_dialog_box);
        // The width is set after setContentView, so the dialog fills the screen horizontally and
        // is only as tall as its content.
        languageDialogBox.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final Button buttonEnglish = languageDialogBox.findViewById(R.id.button_english);
        final Button buttonSpanish = languageDialogBox.findViewById(R.id.button_spanish);
        final Button buttonIndonesian = languageDialogBox.findViewById(R.id.button_indonesian);
        final Button buttonRussian = languageDialogBox.findViewById(R.id.button_russian);

        String currentLanguage = LanguageHelper.savedLanguage(context);

        // A saved value outside the four codes matches no case, and all four buttons keep their
        // layout styling.
        switch (currentLanguage) {
            case "en":
                LanguageHelper.setButtonSelected(buttonEnglish, context);
                LanguageHelper.setButtonUnselected(buttonSpanish, context);
                LanguageHelper.setButtonUnselected(buttonIndonesian, context);
                LanguageHelper.setButtonUnselected(buttonRussian, context);
                break;
            case "es":
                LanguageHelper.setButtonSelected(buttonSpanish, context);
                LanguageHelper.setButtonUnselected(buttonEnglish, context);
                LanguageHelper.setButtonUnselected(buttonIndonesian, context);
                LanguageHelper.setButtonUnselected(buttonRussian, context);
                break;
            case "in":
                LanguageHelper.setButtonSelected(buttonIndonesian, context);
                LanguageHelper.setButtonUnselected(buttonSpanish, context);
                LanguageHelper.setButtonUnselected(buttonEnglish, context);
                LanguageHelper.setButtonUnselected(buttonRussian, context);
                break;
            case "ru":
                LanguageHelper.setButtonSelected(buttonRussian, context);
                LanguageHelper.setButtonUnselected(buttonSpanish, context);
                LanguageHelper.setButtonUnselected(buttonIndonesian, context);
                LanguageHelper.setButtonUnselected(buttonEnglish, context);
                break;
        }

        // Each listener gets its own button first, then the other three, and an index: English 0,
        // Spanish 1, Russian 2, Indonesian 3. Russian and Indonesian swap places here compared
        // with the switch above.
        buttonEnglish.setOnClickListener(new ButtonColorListener(buttonEnglish, context, buttonSpanish, buttonIndonesian, buttonRussian, 0));

        buttonSpanish.setOnClickListener(new ButtonColorListener(buttonSpanish, context, buttonEnglish, buttonIndonesian, buttonRussian, 1));

        buttonRussian.setOnClickListener(new ButtonColorListener(buttonRussian, context, buttonSpanish, buttonIndonesian, buttonEnglish, 2));

        buttonIndonesian.setOnClickListener(new ButtonColorListener(buttonIndonesian, context, buttonSpanish, buttonEnglish, buttonRussian, 3));

        Button closeLanguageDialgouge = languageDialogBox.findViewById(R.id.cancel);
        Button changeLanguage = languageDialogBox.findViewById(R.id.send_feedback);

        closeLanguageDialgouge.setOnClickListener(new DismissOrCloseListener(languageDialogBox));

        // The confirm button, looked up by the id send_feedback, gets all four buttons, the dialog
        // and the activity, so the chosen language can be read from the buttons when it is
        // pressed.
        changeLanguage.setOnClickListener(new LanguageOptionListener(buttonEnglish, context, languageDialogBox, activity, buttonSpanish, buttonRussian, buttonIndonesian));
        languageDialogBox.show();
    }

    /**
     * Writes to the same "lang" file and key that savedLanguage reads. apply() writes to disk in
     * the background, but a later read of this SharedPreferences sees the new value at once. The
     * analytics event carries the new code and whether the user has the pro upgrade.
     */
    public static void saveLanguage(Context context,String languageCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lang", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("lang", languageCode).apply();

        Bundle bundle=new Bundle();
        bundle.putBoolean("UpgradedToPro",BillingPrefs.isProUpgraded(context));
        bundle.putString("Language", languageCode);
        FirebaseAnalytics.getInstance(context).logEvent("USER_CHANGED_LANGUAGE", bundle);

    }
}
