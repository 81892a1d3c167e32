/*
 * Toggles a row's thumbs-down vote on each tap and, when setting it, clears any thumbs-up on the
 * same row; icons and the shared flags always change together.
 */
package grid;

import android.view.View;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.R;

/**
 * downState and upState are one-element arrays shared with the row's ThumbUpListener, so each
 * button can clear the other's flag.
 */
public final class ThumbDownListener implements View.OnClickListener
{
    public final boolean[]  downState;
    public final boolean[]  upState;
    public final TextView downButton;
    public final TextView upButton;

    public ThumbDownListener(boolean[] downState, TextView downButton, TextView upButton, boolean[] upState)
    {
        this.downState = downState;
        this.downButton = downButton;
        this.upButton = upButton;
        this.upState = upState;
    }

    @Override
    public void onClick(View view)
    {
        // A second tap withdraws the vote, restoring the outline icon and leaving the up flag as
        // it is.
        if (downState[0])
        {
            downButton.setBackgroundResource(R.drawable.icon_thumb_down);
            downState[0] = false;
        }
        else
        {
            // Voting down resets the up icon and flag, so at most one of the pair is set.
            upButton.setBackgroundResource(R.drawable.icon_thumb_up);
            downButton.setBackgroundResource(R.drawable.icon_thumb_down_fill);
            downState[0] = true;
            upState[0] = false;
        }
    }
}
