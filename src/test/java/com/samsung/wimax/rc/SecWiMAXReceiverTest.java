/*
 * Checks the secret-code entry point: dialing WiMAX_RC must reach SecWiMAXReceiver through its
 * manifest registration and start WiMAXRCActivity in a new task, and that screen must show Start
 * and Stop buttons. Dialing any other host only logs "error action". Both tests go through dial,
 * which finds the receiver by a manifest lookup and calls onReceive on a fresh instance. Delivery
 * is therefore synchronous, and nothing needs the looper idled.
 */
package com.samsung.wimax.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wimax.WimaxManager;
import android.widget.Button;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SecWiMAXReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Dials the secret code to the receiver that the manifest registers for it, as the phone does. */
    private void dial(String host) throws Exception {
        Intent code = new Intent(SecWiMAXReceiver.SECRET_CODE_ACTION,
                Uri.parse("android_secret_code://" + host));
        // The lookup always uses WiMAX_RC data, so the receiver is found even when the host is
        // OTHER. The dialed intent is then handed to onReceive as it is, which is how the error
        // branch gets reached.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(code).setData(Uri.parse("android_secret_code://WiMAX_RC")), 0);
        assertEquals(SecWiMAXReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance()).onReceive(app, code);
    }

    @Test
    public void secretCodeOpensScreenWithBothButtons() throws Exception {
        shadowOf(app).setSystemService("WiMax", new WimaxManager());
        dial("WiMAX_RC");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WiMAXRCActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from the application context, as a receiver does, needs
        // FLAG_ACTIVITY_NEW_TASK. The bit test accepts that flag alongside any others.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WiMAXRCActivity screen = Robolectric.buildActivity(WiMAXRCActivity.class, started)
                .setup().get();
        assertEquals("Start", ((Button) screen.findViewById(R.id.StartButton)).getText().toString());
        assertEquals("Stop", ((Button) screen.findViewById(R.id.StopButton)).getText().toString());
    }

    @Test
    public void otherHostLogsErrorAndStartsNothing() throws Exception {
        dial("OTHER");
        assertNull(shadowOf(app).getNextStartedActivity());
        // get(0) requires the error to be the first line logged under LOG_TAG during this test.
        assertEquals("error action", ShadowLog.getLogsForTag(SecWiMAXReceiver.LOG_TAG).get(0).msg);
    }
}
