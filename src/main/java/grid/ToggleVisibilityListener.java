/*
 * Expands or collapses a row's child view on each tap, swapping the icon between the more-details
 * and less-details drawables to match.
 */
package grid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.R;

public final class ToggleVisibilityListener implements View.OnClickListener
{
    public final LinearLayout target;
    public final TextView     icon;

    public ToggleVisibilityListener(LinearLayout target, TextView icon)
    {
        this.target = target;
        this.icon   = icon;
    }

    @Override
    public void onClick(View view)
    {
        // Only VISIBLE counts as shown, so a target that is INVISIBLE or GONE is made visible on
        // the next tap.
        if (target.getVisibility() == View.VISIBLE)
        {
            target.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.icon_more_details);
        }
        else
        {
            target.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.icon_less_details);
        }
    }
}
