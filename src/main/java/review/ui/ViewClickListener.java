/*
 * One click handler for four screens, with the constructor's argument type fixing kind. It closes
 * the ReviewUs rating screen, dismisses a dialog, or copies a web view's current URL into a search
 * box, removing the view-source: prefix for SourceCode.
 */
package review.ui;

import android.app.Dialog;
import android.view.View;

import com.braratra.tester.Review.ReviewUs;
import com.braratra.tester.SourceCode;
import com.braratra.tester.WebsiteInspector;

public final class ViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ViewClickListener(Dialog dialog) {
    kind = 2;
    target = dialog;
  }
  public ViewClickListener(ReviewUs activity) {
    kind = 0;
    target = activity;
  }
  public ViewClickListener(SourceCode screen) {
    kind = 1;
    target = screen;
  }
  public ViewClickListener(WebsiteInspector screen) {
    kind = 3;
    target = screen;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        ((ReviewUs) target).close_rating_activity(null);
        return;
      // A URL view-source:X goes into the search box as X, and the query is not submitted.
      case 1:
        ((SourceCode) target).searchView.setQuery(((SourceCode) target).webView
                .getUrl().replace("view-source:", ""), false);
        return;
      case 2:
        ((Dialog) target).dismiss();
        return;
      default:
        ((WebsiteInspector) target).searchView.setQuery((
                (WebsiteInspector) target).webView.getUrl(), false);
    }
  }
}
