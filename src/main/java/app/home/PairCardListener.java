/*
 * Opens a market yard's grid from a mode-3 card. The yard name and colour are captured at bind
 * time, while the district is looked up when tapped.
 */
package app.home;

import android.view.View;

public final class PairCardListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String itemName;
    /**
     * Position in adapter.visiblePairs. The pair is read at click time, so it reflects the list as
     * it stands then.
     */
    public final int index;
    public final String color;

    public PairCardListener(CardAdapter adapter, String itemName, int index, String color) {
        this.adapter = adapter;
        this.itemName = itemName;
        this.index = index;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        // The pair's second value is the district the market yard belongs to.
        adapter.callbacks.openDistrictGrid(itemName, adapter.visiblePairs.get(index).second, color);
    }
}
