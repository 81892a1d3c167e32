// Stand-in for Firebase Remote Config's ConfigContainer: config values with their fetch time and experiments.
package tc;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
    /** The fetch time of the in-app defaults. */
    public static final Date g = new Date(0L);
    /** The whole container as stored. */
    public final JSONObject a;
    /** The config values. */
    public final JSONObject b;
    /** The A/B experiments. */
    public final JSONArray d;

    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long templateVersion) throws JSONException {
        a = new JSONObject();
        a.put("configs_key", configs);
        a.put("fetch_time_key", fetchTime.getTime());
        a.put("abt_experiments_key", experiments);
        a.put("personalization_metadata_key", personalization);
        a.put("template_version_number_key", templateVersion);
        b = configs;
        d = experiments;
    }

    /** Reads a container back from its stored JSON. */
    public static f_2 a(JSONObject json) throws JSONException {
        return new f_2(json.getJSONObject("configs_key"), new Date(json.getLong("fetch_time_key")),
                json.getJSONArray("abt_experiments_key"), json.getJSONObject("personalization_metadata_key"),
                json.getLong("template_version_number_key"));
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
