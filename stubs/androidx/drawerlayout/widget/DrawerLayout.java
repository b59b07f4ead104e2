// Stand-in for androidx DrawerLayout: children with layout_gravity start/end are drawers, shown over the content when open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** Drawer listener: d opened, c closed, a state changed, b slid. */
    public interface c_2 {
        void d(View drawerView);

        void c(View drawerView);

        void a(int newState);

        void b(View drawerView, float slideOffset);
    }

    private final List<c_2> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    public void addDrawerListener(c_2 listener) {
        listeners.add(listener);
    }

    public boolean isDrawer(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    /** Whether the drawer is open. */
    public boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(View drawer) {
        if (m(drawer)) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.b(drawer, 1f);
            listener.d(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        if (!m(drawer)) {
            return;
        }
        drawer.setVisibility(GONE);
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.b(drawer, 0f);
            listener.c(drawer);
        }
    }

    /** Closes every open drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                closeDrawer(child);
            }
        }
    }
}
