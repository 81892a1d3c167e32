// Stand-in for Firebase Remote Config's ConfigStorageClient: one config container in a file of the app.
package tc;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 {
    public final Context a;
    public final String b;

    public k_2(Context context, String fileName) {
        a = context;
        b = fileName;
    }

    /** write. */
    public synchronized void c(f_2 container) throws IOException {
        try (FileOutputStream out = a.openFileOutput(b, Context.MODE_PRIVATE)) {
            out.write(container.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** read: the stored container, or null when there is none. */
    public synchronized f_2 b() throws IOException, JSONException {
        try (FileInputStream in = a.openFileInput(b)) {
            byte[] bytes = new byte[in.available()];
            in.read(bytes, 0, bytes.length);
            return f_2.a(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
