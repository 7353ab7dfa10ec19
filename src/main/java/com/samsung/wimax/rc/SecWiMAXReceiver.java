/*
 * Opens the WiMAX RC screen when a secret-code broadcast arrives whose data URI host is WiMAX_RC.
 * Any other host is only logged.
 */
package com.samsung.wimax.rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SecWiMAXReceiver extends BroadcastReceiver {
    /**
     * The secret code action
     */
    public static final String SECRET_CODE_ACTION
        = "android.provider.Telephony.SECRET_CODE";
    public static final String WIMAX_RC = "WiMAX_RC";
    public static final String LOG_TAG = "Hidden_WiMAX";
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        if (intent.getAction().equals(SECRET_CODE_ACTION)) {
            // The host is the part of the dialled secret code that selects the screen, compared
            // exactly and case-sensitively.
            if (intent.getData().getHost().equals(WIMAX_RC)) {
                i.setClass(context, WiMAXRCActivity.class);
                // A receiver has no activity task of its own, so the activity must be started in a
                // new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Log.d(LOG_TAG, "error action");
            }
        }
    }
}
