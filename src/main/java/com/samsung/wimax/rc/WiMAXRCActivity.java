/*
 * Lets the user turn a signal readout on or off with Start and Stop buttons. Each button writes
 * the wimax_rssi secure setting, which WiMAXRCReceiver reads before forwarding later signal
 * changes. Each also sends a sticky RSSI_CHANGED broadcast carrying RSSI and CINR as strings.
 * While the screen is resumed, a receiver listens for WiMAX status changes and enables both
 * buttons only when the status is 1.
 */
package com.samsung.wimax.rc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wimax.WimaxInfo;
import android.net.wimax.WimaxManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class WiMAXRCActivity extends Activity {
   public static final String RSSI_CHANGED_ACTION = "com.android.samsung.wimax.RSSI_CHANGED";
    /* To support broadcasts Intent for RSSI
    */
    /**Extra used with RSSI_CHANGED_ACTION
     */
    public static final String EXTRA_NEW_RSSI = "RSSIValue";
    /**Extra used with RSSI_CHANGED_ACTION
     */
    public static final String EXTRA_NEW_CINR = "CINRValue";
    private static final String TAG = "WiMAXRCActivity";
    /**
     * Mirrors the wimax_rssi setting: true after Start, false after Stop.
     */
    private boolean showRssi = false;
    private WimaxManager mWimaxManager;
    private int mWimaxStatus;
    private String sRssi;
    private String sCinr;
    private Button start;
    private Button stop;
    /**
     * Filled in onCreate and used in onResume, so it holds the status action before the receiver
     * is first registered.
     */
    IntentFilter mIntentFilter = new IntentFilter();
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mWimaxManager = (WimaxManager) getSystemService("WiMax");
        mIntentFilter.addAction("android.net.wimax.WIMAX_STATUS_CHANGED");
        start = findViewById(R.id.StartButton);
        start.setOnClickListener(startButtonListener);
        /* To support broadcasts Intent for RSSI
        */
        stop = findViewById(R.id.StopButton);
        stop.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 Log.d(TAG, "Stop button clicked");
                 showRssi = false;
                 // Stores 0, so WiMAXRCReceiver stops sending signal updates.
                 Settings.Secure.putInt(getContentResolver(),
                      "wimax_rssi", showRssi ? 1 : 0);
                 // A sticky broadcast keeps only the latest intent, so sending CL replaces any
                 // earlier numbers for receivers that register later.
                 sRssi = "CL";
                 sCinr = "CL";
                 Intent intent = new Intent(RSSI_CHANGED_ACTION);
                 intent.putExtra(EXTRA_NEW_RSSI, sRssi);
                 intent.putExtra(EXTRA_NEW_CINR, sCinr);
                 getApplicationContext().sendStickyBroadcast(intent);
             }
          });
    }
    private View.OnClickListener startButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.d(TAG, "Start button clicked");
            showRssi = true;
            Settings.Secure.putInt(getContentResolver(),
            "wimax_rssi", showRssi ? 1 : 0);
                 WimaxInfo WiMAXInfo = mWimaxManager.getConnectionInfo();
                 // Both readings must lie above their floors to be shown. For example, RSSI -80
                 // and CINR 10 give "-80" and "10", while RSSI -120 with any CINR gives " - " for
                 // both.
                 if (WiMAXInfo.getRssi() > -120 && WiMAXInfo.getCINR() > -24) {
                     sRssi = Integer.toString(WiMAXInfo.getRssi());
                     sCinr = Integer.toString(WiMAXInfo.getCINR());
                     /* Log for debugging
                      */
                     Log.d(TAG, "handleSignalChanged called with RSSI: "+
                     sRssi + " CINR: "+sCinr);
                 } else {
                     sRssi = " - ";
                     sCinr = " - ";
                     /* Log for debugging
                      */
                     Log.d(TAG, "handleSignalChanged called with RSSI and CINR = '-' ");
                }
                 Intent intent = new Intent(RSSI_CHANGED_ACTION);
                 intent.putExtra(EXTRA_NEW_RSSI, sRssi);
                 intent.putExtra(EXTRA_NEW_CINR, sCinr);
                 // Sticky, so a receiver that registers after this call still gets the latest RSSI
                 // and CINR.
                 getApplicationContext().sendStickyBroadcast(intent);
             }
          };
      private BroadcastReceiver mReceiver = new BroadcastReceiver() {
          @Override
              public void onReceive(Context context, Intent intent) {
                   if (intent.getAction().equals("android.net.wimax.WIMAX_STATUS_CHANGED")) {
                        Log.d(TAG, "Received broadcast WIMAX_STATUS_CHANGED_ACTION");
                        // A missing extra defaults to 4, which falls to the else branch and
                        // disables both buttons.
                        mWimaxStatus = intent.getIntExtra("wimax_status", 4);
                        // Buttons are only usable in status 1
                        if (mWimaxStatus == 1) {
                            start.setEnabled(true);
                            stop.setEnabled(true);
                        } else {
                           Toast.makeText(getApplicationContext(),
                           "To Start & Stop, please disable WiMAX ", Toast.LENGTH_SHORT).show();
                           start.setEnabled(false);
                           stop.setEnabled(false);
                        }
                   }
              }
    };
    @Override
        protected void onResume() {
            super.onResume();
            // Registered only while resumed, and onPause undoes it. The two calls must stay
            // paired, since unregistering a receiver that is not registered throws.
            registerReceiver(mReceiver, mIntentFilter);
        }
    @Override
        protected void onPause() {
            super.onPause();
            unregisterReceiver(mReceiver);
        }
    @Override
         protected void onDestroy() {
               // Nothing extra is released here, since the status receiver is already unregistered
               // in onPause.
               super.onDestroy();
          }
}
