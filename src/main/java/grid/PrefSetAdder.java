/*
 * Adds one value to the string set stored under key in the owner's shared preferences, packaged as
 * a Runnable; any exception is swallowed.
 */
package grid;

import java.util.HashSet;
import java.util.Set;

public final class PrefSetAdder implements Runnable
{
    public final String key;
    public final String value;
    public final CacheStore owner;

    public PrefSetAdder(CacheStore owner, String key, String value)
    {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run()
    {
        try
        {
            // Copied first because the set getStringSet returns must not be modified.
            Set<String> set = new HashSet<>(owner.preferences.getStringSet(key, new HashSet<>()));
            set.add(value);
            owner.editor.putStringSet(key, set);
            owner.editor.apply();
        }
        catch (Exception ignored) {}
    }
}
