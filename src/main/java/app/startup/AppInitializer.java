/*
 * Runs the startup initializers named in a metadata Bundle, through one shared instance per
 * process. discoverInitializers collects each key whose value equals the androidx_startup string
 * and that names an Initializer class, then initializes each one. doInitialize builds an
 * initializer, initializes its dependencies first by recursion, calls create with the application
 * context and caches the result per class. The initializing set holds the current chain, so a
 * class met again before it finishes is reported as a cycle.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import wellarel.in.neemuch_mandi.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    public static final Object lock = new Object();
    /**
     * volatile lets the double-checked creation publish a fully built instance to other threads.
     */
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> startupClasses;
    /**
     * Maps each finished initializer class to what its create returned, so later requests reuse
     * that result without creating it again.
     */
    public final HashMap<Class<?>, Object> initialized;

    public AppInitializer(Context context) {
        // The application context is kept instead of the caller's, so the shared instance does not
        // hold a shorter-lived context.
        mContext = context.getApplicationContext();
        startupClasses = new HashSet<>();
        initialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (lock) {
                // The second null check, made under the lock, stops two racing threads from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public final void discoverInitializers(Bundle metadata) {
        String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    if (startup.equals(metadata.getString(key, null))) {
                        // A matching key that is not a loadable class stops discovery with a
                        // StartupException.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            startupClasses.add((Class<? extends Initializer<?>>) clazz);
                        }
                    }
                }
                for (Class<? extends Initializer<?>> initializerClass : startupClasses) {
                    doInitialize(initializerClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final Object doInitialize(Class<? extends Initializer<?>> type, HashSet<Class<?>> initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(type.getSimpleName());
            }
            // Example: A depends on B and B on A; initializing A adds A, the recursion for B adds
            // B, and B's request for A finds A here and fails.
            if (initializing.contains(type)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", type.getName());
                throw new IllegalStateException(message);
            }
            Object component;
            if (!initialized.containsKey(type)) {
                initializing.add(type);
                try {
                    Initializer<?> initializer = type.getDeclaredConstructor().newInstance();
                    // Dependencies are initialized before the initializer itself
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!initialized.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                    component = initializer.create(mContext);
                    // The type leaves the chain only after create succeeds, so a finished class is
                    // never mistaken for a cycle.
                    initializing.remove(type);
                    initialized.put(type, component);
                } catch (Throwable throwable) {
                    // Any failure, including a cycle found in a dependency, is wrapped in
                    // StartupException and ends the whole chain.
                    throw new StartupException(throwable);
                }
            } else {
                component = initialized.get(type);
            }
            return component;
        } finally {
            Trace.endSection();
        }
    }
}
