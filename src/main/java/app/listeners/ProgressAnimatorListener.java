/*
 * On each animation frame, slides two progress text views by a fraction of the left view's width
 * taken from the animated value.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.R;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeActivity activity;

    public ProgressAnimatorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float val = (float) animator.getAnimatedValue();
        TextView mText1 = activity.findViewById(R.id.left_side_progress);
        TextView mText2 = activity.findViewById(R.id.right_side_progress);
        float layoutX = mText1.getWidth();
        // With width 200 and value 0.25, the left view moves 50 and the right view moves -150, so
        // the right view stays exactly one width behind.
        mText1.setTranslationX(layoutX * val);
        mText2.setTranslationX((layoutX * val) - layoutX);
    }
}
