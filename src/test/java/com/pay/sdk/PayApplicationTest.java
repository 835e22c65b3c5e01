/*
 * Checks, under Robolectric, that the SDK reads its package name, version name and version code
 * from the test manifest, and that it logs them when the application starts. AppInfo is used as a
 * singleton that depends on a context being set.
 */
package com.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayApplicationTest {

    @Test
    public void startLogsManifestValues() {
        // The application logs at startup, before any test body runs, so the first "junfutong"
        // entry must be this line, which starts with a space.
        assertEquals(" packageName = com.pay.sdk versionCode = 1 versionName = 1.0 packName = com.pay.sdk",
                ShadowLog.getLogsForTag("junfutong").get(0).msg);
    }

    @Test
    public void appInfoAnswersManifestValues() {
        AppInfo info = AppInfo.getInstance();
        assertEquals("com.pay.sdk", info.getPackageName());
        assertEquals("1.0", info.getVersionName());
        assertEquals("1", info.getVersionCode());
        assertEquals("com.pay.sdk", info.getPackName());
    }

    @Test
    public void gettersThrowWithoutContext() {
        AppInfo info = AppInfo.getInstance();
        // Clearing the context on the shared instance must make every getter fail with
        // ExceptionInInitializerError rather than return a value.
        info.setContext(null);
        assertThrows(ExceptionInInitializerError.class, info::getPackageName);
        assertThrows(ExceptionInInitializerError.class, info::getVersionName);
        assertThrows(ExceptionInInitializerError.class, info::getVersionCode);
        assertThrows(ExceptionInInitializerError.class, info::getPackName);
    }
}
