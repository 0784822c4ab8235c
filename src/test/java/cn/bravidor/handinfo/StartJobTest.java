package cn.bravidor.handinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravidor.handinfo.Activity.EntryActivity;
import cn.bravidor.handinfo.Activity.MainActivity;

/** Job 1: the splash (consent given) reaches MainActivity with the device sign set. */
public class StartJobTest extends AppTestBase {

    @Test
    public void splashLeadsToMainActivity() {
        consent();
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        idleUntil(() -> entry.isFinishing());
        assertNotNull(App.SIGNCS);
        Intent next = nextStarted(entry);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(next);
        settle();
        assertNotNull(main);
    }
}
