/*
 * Click listener that highlights one button out of a group of four through LanguageHelper. On each
 * click the first button gets the selected style and the other three the unselected style, with
 * the stored context passed to every call. The mode chosen at construction picks a switch branch,
 * but every value, including ones outside 0 to 2, ends in the same four calls.
 */
package app.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public final class ButtonColorListener implements View.OnClickListener {
    public final Button firstButton;
    public final Context context;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    /**
     * Set once in the constructor; it only chooses which switch branch runs, and each branch makes
     * the same calls.
     */
    public final int mode  ;

    // Marks the first button selected and the others unselected on click
    public ButtonColorListener(Button firstButton, Context context, Button secondButton, Button thirdButton, Button fourthButton,   int mode) {

        this.mode = mode ;
        this.firstButton = firstButton;
        this.context = context;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    @Override
    final  public void onClick(View v)   {
        // The order of the four calls does not matter because each touches a different button. It
        // only matters if the same Button is passed twice: the last call wins, so that button ends
        // up unselected.
        switch (mode) {
            case 0:

                // First Button should be selected and other unselected
                LanguageHelper.setButtonSelected(firstButton, context);
                LanguageHelper.setButtonUnselected(secondButton, context);
                LanguageHelper.setButtonUnselected(thirdButton, context);
                LanguageHelper.setButtonUnselected(fourthButton, context);

                break;
            case 1:
                LanguageHelper.setButtonSelected(firstButton, context);
                LanguageHelper.setButtonUnselected(secondButton, context);
                LanguageHelper.setButtonUnselected(thirdButton, context);
                LanguageHelper.setButtonUnselected(fourthButton, context);
                break;
            case 2:
                LanguageHelper.setButtonSelected(firstButton, context);
                LanguageHelper.setButtonUnselected(secondButton, context);
                LanguageHelper.setButtonUnselected(thirdButton, context);
                LanguageHelper.setButtonUnselected(fourthButton, context);
                break;
            default:
                LanguageHelper.setButtonSelected(firstButton, context);
                LanguageHelper.setButtonUnselected(secondButton, context);
                LanguageHelper.setButtonUnselected(thirdButton, context);
                LanguageHelper.setButtonUnselected(fourthButton, context);
                break;
        }

    }
}
