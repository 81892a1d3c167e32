/*
 * Saves a colour picked in the dialog for one card key, but only when it differs from the old
 * value. The adapter's map gets the new colour, the set replaces "key|old" with "key|new", and the
 * whole set is written to preferences with storage errors ignored.
 */
package app.home;

public final class ColorUpdateTask implements Runnable {
    public final ColorPickerListener.ColorDialog.SelectionHandler parent;
    public final String newValue;

    public ColorUpdateTask(ColorPickerListener.ColorDialog.SelectionHandler parent, String newValue) {
        this.parent = parent;
        this.newValue = newValue;
    }

    @Override
    public final void run() {
        if (!newValue.equals(parent.oldValue)) {
            String key;
            if (parent.outer.owner.adapter.colorMap.containsKey(parent.outer.owner.key)) {
                parent.outer.owner.adapter.colorMap.replace(parent.outer.owner.key, newValue);
            } else {
                parent.outer.owner.adapter.colorMap.put(parent.outer.owner.key, newValue);
            }
            // Example: key "@Town" with old "#112233" removes "@Town|#112233"; an entry for the
            // key holding any other colour stays in the set.
            key = parent.outer.owner.key + "|" + parent.oldValue;
            parent.outer.owner.adapter.colorSet.remove(key);
            parent.outer.owner.adapter.colorSet.add(parent.outer.owner.key + "|" + newValue);
            try {
                parent.outer.owner.adapter.prefs.editor.putStringSet("COLOR_LIST", parent.outer.owner.adapter.colorSet);
                parent.outer.owner.adapter.prefs.editor.apply();
            } catch (Exception e) { /* Ignore */ }
        }
    }
}
