/*
 * Applies window insets to a DrawerLayout: it passes them to the children, lets the layout draw
 * only with a top inset or a background, requests a new layout and returns the insets with system
 * window insets consumed.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean hasTopInset = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.setChildInsets(windowInsets, hasTopInset);
        // setWillNotDraw(true) skips onDraw, so drawing stays on only when there is a top inset or
        // a background to paint.
        drawerLayout.setWillNotDraw(!(hasTopInset || drawerLayout.getBackground() != null));
        drawerLayout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
