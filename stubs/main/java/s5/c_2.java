// Stand-in for a library loader; only its waiting request is used.
package s5;

import java.io.File;

public final class c_2 {
    /** A request waiting for a file: g its source and f the file once loaded, then h runs (may be null). */
    public static final class b_2 {
        public s5.b_2 g;
        public File f;
        public Runnable h;
    }
}
