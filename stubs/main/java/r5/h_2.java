// Stand-in for a library file loader; only its callback for a loaded file is used.
package r5;

import java.io.File;

public final class h_2 {
    /** Called with the loaded file. */
    public interface a_2 {
        void a(File file);
    }
}
