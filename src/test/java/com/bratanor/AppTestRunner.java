package com.bratanor;

import com.bratanor.backend.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the backend replacement running and its stored records dropped before each app start.
 * As on a device, the manifest's content providers (Firebase's and WorkManager's start-up) come up before App.onCreate.
 * The host has no native library folder, so Fresco's SoLoader is told not to look for one.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        BackendServer.start().reset();
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        Class.forName("com.facebook.soloader.SoLoader", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                .getMethod("setInTestMode").invoke(null);
        // a new process: the app's singletons of the last one are dropped
        for (String[] singleton : new String[][]{{"com.bratanor.utils.SharedPreferencesGlobal", "mMyPreferences"},
                {"com.bratanor.database.location.LocationRepository", "instance"}}) {
            Field field = Class.forName(singleton[0], true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
