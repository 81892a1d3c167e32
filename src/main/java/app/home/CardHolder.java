/*
 * Caches the views of one home-list card so binding does not search the layout again. CardAdapter
 * fills the texts and buttons, and ColorPickerListener repaints the card and uses the title in its
 * toast.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import wellarel.in.neemuch_mandi.R;

// View Holder for one card of the home list
public final class CardHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final View favouriteButton;
    public final View actionButton;
    public final View colorButton;
    public final MaterialCardView card;

    public CardHolder(View view) {
        super(view);
        // Each lookup runs once per inflated row, and the result is reused for every position the
        // holder is later bound to.
        title = view.findViewById(R.id.home_card_title);
        subtitle = view.findViewById(R.id.home_card_subtitle);
        favouriteButton = view.findViewById(R.id.home_card_favourite_button);
        actionButton = view.findViewById(R.id.home_card_action_button);
        colorButton = view.findViewById(R.id.home_card_color_button);
        card = view.findViewById(R.id.home_card);
    }
}
