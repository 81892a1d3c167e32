/*
 * Drives the startup library's AppInitializer with a hand-built meta-data Bundle and checks which
 * fixture initializers run, and in what order. Each fixture extends Named, which appends its
 * simple class name to the shared static list created and returns that name, so the list records
 * creation order and can be compared with the initializer's initialized map. The test first clears
 * the list and the AppInitializer singleton, because both are static and outlive earlier tests in
 * the same JVM. It then discovers a graph where two entries share one dependency, and afterwards a
 * two-node cycle that must throw without creating anything.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import app.startup.AppInitializer;
import app.startup.Initializer;
import app.startup.StartupException;

/** AppInitializer: the initializers a meta-data bundle names are created once each, dependencies first; a cycle fails. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Shared by every fixture across the JVM, so the test clears it before counting.
     */
    static final List<String> created = new ArrayList<>();

    /** Test fixture: records its creation and returns its name as the component. */
    public abstract static class Named implements Initializer<String> {
        /**
         * Fixed by each subclass's no-argument constructor and handed back unchanged by
         * dependencies().
         */
        final List<Class<? extends Initializer<?>>> deps;

        Named(List<Class<? extends Initializer<?>>> deps) {
            this.deps = deps;
        }

        @Override
        public String create(Context context) {
            // Appending before returning lets the test read creation order: a dependency must
            // appear ahead of every initializer that needs it.
            created.add(getClass().getSimpleName());
            return getClass().getSimpleName();
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return deps;
        }
    }

    /**
     * Base is never put in the bundle, so it can only be reached as the dependency of Ads or Chat.
     */
    public static class Base extends Named { public Base() { super(Collections.emptyList()); } }
    public static class Ads extends Named { public Ads() { super(Collections.singletonList(Base.class)); } }
    public static class Chat extends Named { public Chat() { super(Collections.singletonList(Base.class)); } }
    /**
     * Other is listed under a value other than the startup marker, so discovery is expected to
     * skip it.
     */
    public static class Other extends Named { public Other() { super(Collections.emptyList()); } }
    /**
     * Ping and Pong name each other, so initializing either one reaches the other and then itself
     * again.
     */
    public static class Ping extends Named { public Ping() { super(Collections.singletonList(Pong.class)); } }
    public static class Pong extends Named { public Pong() { super(Collections.singletonList(Ping.class)); } }

    @Test
    public void createsNamedInitializersOnceDependenciesFirstAndFailsOnACycle() {
        created.clear();
        Context app = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes getInstance build a fresh AppInitializer with an empty
        // initialized map, so nothing left from other tests counts as already created.
        AppInitializer.sInstance = null;
        AppInitializer initializer = AppInitializer.getInstance(app);
        // Only bundle entries whose value equals this resource string are treated as initializers
        // to run.
        String startup = app.getString(R.string.androidx_startup);
        Bundle metadata = new Bundle();
        metadata.putString(Ads.class.getName(), startup);
        metadata.putString(Chat.class.getName(), startup);
        metadata.putString(Other.class.getName(), "not startup");
        initializer.discoverInitializers(metadata);

        // Base only comes in as a dependency: created first and once though two need it; Other is not a startup entry.
        assertEquals(3, created.size());
        assertEquals("Base", created.get(0));
        assertTrue(created.containsAll(List.of("Ads", "Chat")));
        assertEquals("Ads", initializer.initialized.get(Ads.class));
        // Asking for Base again with an empty visiting set must return the stored instance instead
        // of calling create, which the unchanged count of three confirms next.
        assertSame(initializer.initialized.get(Base.class), initializer.doInitialize(Base.class, new HashSet<>()));
        assertEquals(3, created.size());
        // Each creation is expected inside a trace section named after the class, as recorded by
        // Robolectric's ShadowTrace.
        assertTrue(ShadowTrace.getPreviousSections().containsAll(List.of("Base", "Ads", "Chat")));

        Bundle cycle = new Bundle();
        cycle.putString(Ping.class.getName(), startup);
        StartupException e = assertThrows(StartupException.class, () -> initializer.discoverInitializers(cycle));
        // The cycle error may arrive wrapped, so the loop walks to the innermost cause to read the
        // original message.
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        assertTrue(cause.getMessage(), cause.getMessage().contains("Cycle detected"));
        // Neither Ping nor Pong got to create, so the list still holds only the three from the
        // first bundle.
        assertEquals(3, created.size());
    }
}
