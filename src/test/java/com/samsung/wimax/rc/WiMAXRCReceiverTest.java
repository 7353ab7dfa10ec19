/*
 * Exercises WiMAXRCReceiver, which relays the modem's reading as a sticky broadcast while the
 * secure setting wimax_rssi is 1. connect starts every test with a modem reading of RSSI -65 and
 * CINR 20, the setting on, and a CONNECTED state with detail 8, the one usable state here. Each
 * send idles the main looper, so the receiver has run before anything is checked.
 */
package com.samsung.wimax.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wimax.WimaxInfo;
import android.net.wimax.WimaxManager;
import android.net.wimax.WimaxState;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiMAXRCReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WimaxManager modem = new WimaxManager();

    @Before
    public void connect() {
        shadowOf(app).setSystemService("WiMax", modem);
        modem.setConnectionInfo(new WimaxInfo(-65, 20));
        setting(1);
        stateChange(WimaxState.CONNECTED, 8);
    }

    private void setting(int value) {
        Settings.Secure.putInt(app.getContentResolver(), "wimax_rssi", value);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void stateChange(WimaxState state, int detail) {
        // The cast picks putExtra's Parcelable overload. An enum is also Serializable, so without
        // the cast the call would be ambiguous.
        send(new Intent("android.net.wimax.WIMAX_STATE_CHANGE")
                .putExtra("WimaxState", (Parcelable) state).putExtra("WimaxStateDetail", detail));
    }

    private void rssiChanged() {
        send(new Intent("android.net.wimax.RSSI_CHANGED").putExtra("newRSSI", -65));
    }

    private Intent published() {
        return app.registerReceiver(null, new IntentFilter(WiMAXRCReceiver.RSSI_CHANGED_ACTION));
    }

    private void assertPublished(String rssi, String cinr) {
        assertEquals(rssi, published().getStringExtra(WiMAXRCReceiver.EXTRA_NEW_RSSI));
        assertEquals(cinr, published().getStringExtra(WiMAXRCReceiver.EXTRA_NEW_CINR));
    }

    @Test
    public void relayPublishesReadingAndDashesOutOfRange() {
        rssiChanged();
        assertPublished("-65", "20");
        // The extra still says -65, but the modem's CINR of -24 now turns both values into dashes.
        modem.setConnectionInfo(new WimaxInfo(-65, -24));
        rssiChanged();
        assertPublished(" - ", " - ");
    }

    @Test
    public void relayWithSettingZeroPublishesNothing() {
        setting(0);
        rssiChanged();
        // There is no sticky intent at all. With the setting at 0 nothing is relayed, which also
        // shows that the CONNECTED change in connect published nothing.
        assertNull(published());
    }

    @Test
    public void unusableStatePublishesDashesUntilUsableAgain() {
        // CONNECTED with detail 6 is unusable too, so the detail matters and not only the state.
        Object[][] unusable = {{WimaxState.DISCONNECTED, 8}, {WimaxState.UNKNOWN, 8},
                {WimaxState.CONNECTED, 6}};
        for (Object[] state : unusable) {
            // Each round first restores CONNECTED with detail 8 and checks that real values come
            // back, so dashes from the previous round must not persist.
            stateChange(WimaxState.CONNECTED, 8);
            rssiChanged();
            assertPublished("-65", "20");
            stateChange((WimaxState) state[0], (Integer) state[1]);
            assertPublished(" - ", " - ");
            rssiChanged();
            assertPublished(" - ", " - ");
        }
    }

    @Test
    public void bootTurnsRelayingOff() {
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, Settings.Secure.getInt(app.getContentResolver(), "wimax_rssi", -1));
    }
}
