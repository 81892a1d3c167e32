/*
 * Mirror of ThumbDownListener for the thumbs-up button: each tap toggles the up vote, and setting
 * it clears the down vote on the same row through the shared one-element flag arrays.
 */
package grid;

import android.view.View;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.R;

public final class ThumbUpListener implements View.OnClickListener
{
    public final boolean[]  upState;
    public final boolean[]  downState;
    public final TextView upButton;
    public final TextView downButton;

    public ThumbUpListener(boolean[] upState, TextView upButton, TextView downButton, boolean[] downState)
    {
        this.upState = upState;
        this.upButton = upButton;
        this.downButton = downButton;
        this.downState = downState;
    }

    @Override
    public void onClick(View view)
    {
        if (upState[0])
        {
            upButton.setBackgroundResource(R.drawable.icon_thumb_up);
            upState[0] = false;
        }
        else
        {
            // Setting the up vote resets the down icon and flag, so the pair never both show
            // filled.
            upButton.setBackgroundResource(R.drawable.icon_thumb_up_fill);
            downButton.setBackgroundResource(R.drawable.icon_thumb_down);
            upState[0] = true;
            downState[0] = false;
        }
    }
}
