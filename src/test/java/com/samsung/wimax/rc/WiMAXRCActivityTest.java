/*
 * Drives WiMAXRCActivity's buttons and its status listener against a WimaxManager registered as
 * the "WiMax" service before the screen is built. Start sets the secure setting wimax_rssi to 1
 * and sends the modem's reading in a sticky broadcast. An out-of-range reading such as RSSI -120
 * is sent as " - " instead. Stop sets the setting to 0 and sends "CL". A WIMAX_STATUS_CHANGED
 * broadcast disables both buttons and shows a toast unless its wimax_status extra is 1.
 */
package com.samsung.wimax.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wimax.WimaxInfo;
import android.net.wimax.WimaxManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WiMAXRCActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WimaxManager modem = new WimaxManager();
    private WiMAXRCActivity screen;

    @Before
    public void openScreen() {
        shadowOf(app).setSystemService("WiMax", modem);
        screen = Robolectric.buildActivity(WiMAXRCActivity.class).setup().get();
    }

    private Button button(int id) {
        return screen.findViewById(id);
    }

    private void assertPublished(int setting, String rssi, String cinr) {
        // The default of -1 tells an unset setting apart from a stored 0.
        assertEquals(setting, Settings.Secure.getInt(app.getContentResolver(), "wimax_rssi", -1));
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // intent that matches the filter, so this reads the most recently published values.
        Intent sticky = app.registerReceiver(null,
                new IntentFilter(WiMAXRCActivity.RSSI_CHANGED_ACTION));
        assertEquals(rssi, sticky.getStringExtra(WiMAXRCActivity.EXTRA_NEW_RSSI));
        assertEquals(cinr, sticky.getStringExtra(WiMAXRCActivity.EXTRA_NEW_CINR));
    }

    @Test
    public void startPublishesReading() {
        modem.setConnectionInfo(new WimaxInfo(-70, 12));
        button(R.id.StartButton).performClick();
        assertPublished(1, "-70", "12");
    }

    @Test
    public void startOutOfRangePublishesDashes() {
        modem.setConnectionInfo(new WimaxInfo(-120, 12));
        button(R.id.StartButton).performClick();
        assertPublished(1, " - ", " - ");
    }

    @Test
    public void stopPublishesCL() {
        button(R.id.StopButton).performClick();
        assertPublished(0, "CL", "CL");
    }

    @Test
    public void statusOneEnablesButtonsAndOthersDisableThem() {
        app.sendBroadcast(new Intent("android.net.wimax.WIMAX_STATUS_CHANGED"));
        // The activity's receiver runs on the main looper, so idling it delivers the broadcast
        // before the buttons are checked. An intent with no wimax_status extra counts as not 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button(R.id.StartButton).isEnabled());
        assertFalse(button(R.id.StopButton).isEnabled());
        assertEquals("To Start & Stop, please disable WiMAX ", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent("android.net.wimax.WIMAX_STATUS_CHANGED")
                .putExtra("wimax_status", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button(R.id.StartButton).isEnabled());
        assertTrue(button(R.id.StopButton).isEnabled());
    }
}
