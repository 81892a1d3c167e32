// Stand-in for a library's runnable that may throw IOException.
package td;

import java.io.IOException;

public interface a_2 {
    void run() throws IOException;
}
