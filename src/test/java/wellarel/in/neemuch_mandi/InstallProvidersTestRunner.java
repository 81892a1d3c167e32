/*
 * Runs every test with manifest ContentProvider installation switched on in that test's
 * Robolectric environment, and switches it off again when the test ends. beforeTest keeps the
 * sandbox's environment, so finallyAfterTest and the reflective switch act on that same one.
 */
package wellarel.in.neemuch_mandi;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric 4.18.1 creates the manifest's ContentProviders before Application.onCreate (as a device does) only
 * when AndroidTestEnvironment.setInstallContentProviders(true) is called; this runner does, for its own tests only.
 * lifecycle-process starts ProcessLifecycleOwner from such a provider.
 */
public class InstallProvidersTestRunner extends RobolectricTestRunner {
    private TestEnvironment environment;

    public InstallProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Must be set before super.beforeTest, which sets up the application and its providers.
        environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        setInstall(true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        try {
            // Switched off in a try, so the base cleanup still runs if the reflective call throws.
            setInstall(false);
        } finally {
            super.finallyAfterTest(method);
        }
    }

    private void setInstall(boolean install) {
        try {
            // Called by reflection because TestEnvironment does not declare the method; a
            // Robolectric without it fails with IllegalStateException.
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, install);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("this Robolectric has no setInstallContentProviders", e);
        }
    }
}
