// Stand-in for FirebaseABTesting: keeps the experiments last handed to it.
package ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class b_2 {
    public final ArrayList<Map<String, String>> a = new ArrayList<>();

    /** replaceAllExperiments. */
    public synchronized void c(List<Map<String, String>> experiments) throws a_2 {
        a.clear();
        a.addAll(experiments);
    }
}
