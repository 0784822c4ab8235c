package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application class named in the manifest starts and knows its package. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.newInstance());
        assertEquals("cn.bravidor.handinfo", App.applicationName);
    }
}
