package app.home;

import android.view.View;

public final class CardActionListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String name;
    public final boolean expanded;

    public CardActionListener(CardAdapter adapter, String name, boolean expanded) {
        this.adapter = adapter;
        this.name = name;
        this.expanded = expanded;
    }

    @Override
    public final void onClick(View view) {
        // Passes the name and the expanded flag fixed at bind time to the host callbacks.
        adapter.callbacks.openChat(name, expanded);
    }
}
