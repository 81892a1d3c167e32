// Stand-in for Firebase's DataEncoder: writes an object as JSON.
package dc;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public final class d_2 {
    /** encode: writes the value's JSON to the writer. */
    public void a(Object value, Writer writer) throws IOException {
        writer.write(new Gson().toJson(value));
    }
}
