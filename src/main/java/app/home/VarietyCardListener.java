/*
 * Opens the grid of one crop variety when its card is tapped. It passes the name, variety and
 * colour captured at bind time.
 */
package app.home;

import android.view.View;

public final class VarietyCardListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String name;
    public final String variety;
    public final String color;

    public VarietyCardListener(CardAdapter adapter, String name, String variety, String color) {
        this.adapter = adapter;
        this.name = name;
        this.variety = variety;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        adapter.callbacks.openVarietyGrid(name, variety, color);
    }
}
