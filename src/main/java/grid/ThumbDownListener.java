package grid;

import android.view.View;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.R;

/**
 * GridBuilder passes this button's own flag as upState and the opposite button's flag as
 * downState, so the names are swapped here.
 */
public final class ThumbDownListener implements View.OnClickListener
{
    public final boolean[]  upState;
    public final boolean[]  downState;
    public final TextView downButton;
    public final TextView upButton;

    public ThumbDownListener(boolean[] upState, TextView downButton, TextView upButton, boolean[] downState)
    {
        this.upState = upState;
        this.downButton = downButton;
        this.upButton = upButton;
        this.downState = downState;
    }

    @Override
    public void onClick(View view)
    {
        // A second press on an already pressed button unfills it and clears its flag.
        if (upState[0])
        {
            downButton.setBackgroundResource(R.drawable.icon_thumb_down);
            upState[0] = false;
        }
        else
        {
            // Pressing fills this button, unfills the opposite one and clears its flag.
            upButton.setBackgroundResource(R.drawable.icon_thumb_up);
            downButton.setBackgroundResource(R.drawable.icon_thumb_down_fill);
            upState[0] = true;
            downState[0] = false;
        }
    }
}
