package grid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one SharedPreferences file: plain values, objects stored as Gson JSON, and refresh
 * stamps kept beside the key they time ("key_Time").
 */
public final class CacheStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    public CacheStore(Context context) {
        preferences = context.getSharedPreferences("CacheStore", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    // The JSON stored under key parsed as type; null when missing or unparsable
    public <T> T getObject(String key, Class<T> type) {
        try {
            return gson.fromJson(preferences.getString(key, null), type);
        } catch (Exception e) {
            return null;
        }
    }

    public void putObject(Object value, String key) {
        putString(key, gson.toJson(value));
    }

    /**
     * True when the key was last stamped at least the given minutes ago, or never; the key is then
     * stamped with the current time, so the next call within that time answers false.
     */
    public boolean isExpired(long minutes, String key) {
        long now = System.currentTimeMillis();
        if (now - preferences.getLong(key + "_Time", 0L) < minutes * 60000L)
            return false;
        putLong(key + "_Time", now);
        return true;
    }

    public void saveComments(String key, Set<String> comments) {
        editor.putStringSet(key, new HashSet<>(comments));
        editor.apply();
    }
}
