/*
 * Lets the user recolour one home card from the default palette. A tap builds a ColorDialog, which
 * lists each palette colour as a coloured dot followed by its code. Choosing one repaints the card
 * and runs a ColorUpdateTask with the new code. It then rebinds the row and shows a toast.
 */
package app.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import localization.LanguageStrings;
import toast.Toaster;

public final class ColorPickerListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardHolder holder;
    /**
     * Key of this card in adapter.colorMap.
     */
    public final String key;

    public ColorPickerListener(CardAdapter adapter, CardHolder holder, String key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        // A fresh dialog is built on each tap, so the palette is read again every time.
        new ColorDialog(this).show();
    }

    // A choice of the default palette (R.array.default_colors), each entry a swatch and its code.
    public static final class ColorDialog {
        public final ColorPickerListener owner;
        public final String[] colors;

        public ColorDialog(ColorPickerListener owner) {
            this.owner = owner;
            colors = new String[owner.adapter.colorArray.length()];
            // The mask drops alpha. For example, 0xFF4CAF50 becomes "#4CAF50", and a missing entry
            // with default 0 becomes "#000000".
            for (int i = 0; i < colors.length; i++) {
                // Same "#RRGGBB" form as CardAdapter.assignCardColor.
                colors[i] = String.format("#%06X", 0xffffff & owner.adapter.colorArray.getColor(i, 0));
            }
        }

        public final void show() {
            CharSequence[] items = new CharSequence[colors.length];
            for (int i = 0; i < colors.length; i++) {
                // Only the first character, the dot, gets the colour span, because the span covers
                // 0 to 1. The code text keeps the normal colour.
                SpannableString item = new SpannableString("\u2B24  " + colors[i]);
                item.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), 0, 1, 0);
                items[i] = item;
            }
            // The old colour comes from colorMap and is null when the key has no entry.
            new AlertDialog.Builder(owner.adapter.context)
                    .setTitle(LanguageStrings.activeStrings.get("card_more_info_change_color"))
                    .setItems(items, new SelectionHandler(this, owner.adapter.colorMap.get(owner.key)))
                    .setNegativeButton(LanguageStrings.activeStrings.get("cancel_dialog_button"), null)
                    .show();
        }

        public static final class SelectionHandler implements DialogInterface.OnClickListener {
            public final ColorDialog outer;
            // The card's colour when the dialog opened.
            public final String oldValue;

            public SelectionHandler(ColorDialog outer, String oldValue) {
                this.outer = outer;
                this.oldValue = oldValue;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The value of which indexes colors, because items were built in the same order.
                String newValue = outer.colors[which];
                ColorPickerListener owner = outer.owner;
                owner.holder.card.setCardBackgroundColor(Color.parseColor(newValue));
                // The run method is called directly, so the update finishes on the dialog's click
                // thread before the rebind.
                new ColorUpdateTask(this, newValue).run();
                // Rebinding hands the new colour to the card's tap listener as well.
                owner.adapter.notifyItemChanged(owner.holder.getAdapterPosition());
                // The toast is the card's title followed by the localized "colour changed" text.
                Toaster.show(owner.adapter.context, owner.holder.title.getText() + LanguageStrings.activeStrings.get("toast_color_change"), false);
            }
        }
    }
}
