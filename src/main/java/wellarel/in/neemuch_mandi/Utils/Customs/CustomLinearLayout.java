package wellarel.in.neemuch_mandi.Utils.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows one content view at a time: the grid, its loading placeholder, or the
 * no-data and error views.
 */
public class CustomLinearLayout extends LinearLayout
{
    public CustomLinearLayout(Context context)
    {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void showLayout(View view)
    {
        replaceContent(view);
    }

    /**
     * Removes the current children and adds view. A view reused across screens (the cached
     * placeholder) is first taken off its old parent, since a view can have only one.
     */
    public void replaceContent(View view)
    {
        removeAllViews();
        if (view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }
}
