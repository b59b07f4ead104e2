/*
 * Drawer listener for the website inspector screen. When a drawer opens or closes, it recolours
 * the JavaScript and network tab labels and icons, retitles the screen and toggles the inspector's
 * menu item. Both callbacks ask the inspector's DrawerLayout about each log view, so the colours
 * follow the drawers' current state rather than which drawer fired the event. The inspector's
 * webView, drawerLayout, log views and menuItem are read on every event, so they must be set up
 * before this listener is attached.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.braratra.tester.R;
import com.braratra.tester.WebsiteInspector;

/**
 * Keeps the toolbar title, the label and icon colours and the menu item in step with what
 * isDrawerOpen reports for the two log views.
 */
public class DrawerTabsListener implements DrawerLayout.DrawerListener {

    public final WebsiteInspector inspector;
    public final TextView javascriptLabel;
    public final ImageView javascriptIcon;
    public final TextView networkLabel;
    public final ImageView networkIcon;

    public DrawerTabsListener(WebsiteInspector inspector, TextView javascriptLabel, ImageView javascriptIcon, TextView networkLabel, ImageView networkIcon) {
        this.inspector = inspector;
        this.javascriptLabel = javascriptLabel;
        this.javascriptIcon = javascriptIcon;
        this.networkLabel = networkLabel;
        this.networkIcon = networkIcon;
    }


    @Override
    public void onDrawerOpened(View view) {
        try {
            // The base title is the page title when it has more than one character, otherwise the
            // app name; an open log drawer then overwrites it below.
            inspector.setTitle(inspector.webView.getTitle().length() > 1 ? inspector.webView.getTitle() : inspector.getResources().getString(R.string.app_name));


            // Set color of items
            if (inspector.drawerLayout.isDrawerOpen(inspector.javascriptLogView)) {

                inspector.setTitle(inspector.getString(R.string.javascript_log));

                javascriptLabel.setTextColor(inspector.getResources().getColor(R.color.ItemChecked));
                javascriptIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemChecked));
            } else {

                javascriptLabel.setTextColor(inspector.getResources().getColor(R.color.ItemUnChecked));
                javascriptIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemUnChecked));
            }

            // This is checked after the JavaScript drawer, so if both drawers are open the network
            // title is the one left showing, while both tabs are coloured as checked.
            if (inspector.drawerLayout.isDrawerOpen(inspector.networkLogView)) {

                inspector.setTitle(inspector.getString(R.string.network_logs));

                networkLabel.setTextColor(inspector.getResources().getColor(R.color.ItemChecked));
                networkIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemChecked));
            } else {

                networkLabel.setTextColor(inspector.getResources().getColor(R.color.ItemUnChecked));
                networkIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemUnChecked));
            }


            // onDrawerOpened hides the menu item and onDrawerClosed shows it. Apart from that, both
            // methods set the same colours.
            inspector.menuItem.setVisible(false);// Hide the menu item


        } catch (Exception e) {
            // Any exception in this method, such as a null page title reaching length(), is shown
            // as a short toast with the error text appended, so the drawer callback does not
            // crash.
            Toast.makeText(inspector.getApplicationContext(), inspector.getString(R.string.error) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drag state changes and slide progress are ignored; only the fully opened and fully closed
     * callbacks update the UI.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {


        // Same colour logic as onDrawerOpened, but with no fallback title and no try/catch, so
        // exceptions propagate.
        if (inspector.drawerLayout.isDrawerOpen(inspector.javascriptLogView)) {

            inspector.setTitle(inspector.getString(R.string.javascript_log));

            javascriptLabel.setTextColor(inspector.getResources().getColor(R.color.ItemChecked));
            javascriptIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemChecked));
        } else {
            javascriptLabel.setTextColor(inspector.getResources().getColor(R.color.ItemUnChecked));
            javascriptIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemUnChecked));
        }

        if (inspector.drawerLayout.isDrawerOpen(inspector.networkLogView)) {

            inspector.setTitle(inspector.getString(R.string.network_logs));

            networkLabel.setTextColor(inspector.getResources().getColor(R.color.ItemChecked));
            networkIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemChecked));
        } else {
            networkLabel.setTextColor(inspector.getResources().getColor(R.color.ItemUnChecked));
            networkIcon.setColorFilter(inspector.getResources().getColor(R.color.ItemUnChecked));
        }


        inspector.menuItem.setVisible(true);// Show the menu item


    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
}
