package app.home;

import android.view.View;

public final class CardActionListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String name;
    public final boolean isVariety;

    public CardActionListener(CardAdapter adapter, String name, boolean isVariety) {
        this.adapter = adapter;
        this.name = name;
        this.isVariety = isVariety;
    }

    @Override
    public final void onClick(View view) {
        // Passes the name and the variety flag fixed at bind time to the host callbacks.
        adapter.callbacks.openChat(name, isVariety);
    }
}
