/*
 * Item click listener for the history list that opens the clicked URL in WebViewActivity. The
 * click position indexes straight into the urls list, so that list must hold Strings in the same
 * order as the adapter rows.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;
import com.braratra.tester.history;

import java.util.ArrayList;

public final class  HistoryItemListener implements AdapterView.OnItemClickListener {
    public final   history history;
    public final  ArrayList urls ;

    @Override
    final public void onItemClick(AdapterView a, View v, int position, long id) {

        Activity activity = history;
        // A position past the end of the list throws IndexOutOfBoundsException, and a non-String
        // entry throws ClassCastException.
        String url = (String) urls.get(position);// Url at clicked Position

//        Launch url at touched position in a new activity
        activity.startActivity(new Intent(activity.getApplicationContext(), WebViewActivity.class)
                .putExtra(activity.getString(R.string.KEY_url), url)
                .putExtra ("zoom",false)
                .putExtra ("desktop-mode",false));  // putExtra  "zoom" and "desktop-mode"    false
    }

    public HistoryItemListener(  history history , ArrayList urls )   {
        this.history = history;
        this.urls = urls ;
    }
}
