/*
 * Forwards WiMAX signal readings as the RSSI_CHANGED sticky broadcast, but only while the
 * wimax_rssi secure setting is 1. State-change broadcasts update the stored state. RSSI broadcasts
 * either send real readings or, when the stored state shows no usable signal, send " - "
 * placeholders. Boot completion resets the setting to 0, so forwarding stays off until
 * WiMAXRCActivity's Start button sets it again.
 */
package com.samsung.wimax.rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wimax.WimaxInfo;
import android.net.wimax.WimaxManager;
import android.net.wimax.WimaxState;
import android.provider.Settings;

public class WiMAXRCReceiver extends BroadcastReceiver {
    public static final String RSSI_CHANGED_ACTION = "com.android.samsung.wimax.RSSI_CHANGED";
     public static final String EXTRA_NEW_RSSI = "RSSIValue";
     /**Extra used with RSSI_CHANGED_ACTION
      */
     public static final String EXTRA_NEW_CINR = "CINRValue";
     /**
      * Static so the last state survives between broadcasts. Before any state change it is null
      * and the detail is 0, so an RSSI broadcast then goes to handleSignalChanged.
      */
     private static WimaxState currentWimaxState;
     private static int  currentStateDetail = 0;
     private Context mContext;
     private String sRssi;
     private String sCinr;
     private WimaxManager mWimaxManager;
     private static final String TAG = "WiMAXRCReceiver";
    public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          // Saved before the helpers run, because both use it for the system service and the
          // content resolver.
          mContext = context;
          if(action.equals("android.net.wimax.RSSI_CHANGED")){
              // No usable signal when disconnected, unknown or in state detail 6
              if(currentWimaxState == WimaxState.DISCONNECTED ||
                             currentWimaxState == WimaxState.UNKNOWN ||
                             currentStateDetail == 6) {
                       updateRSSISignal();
                }else {
                       int newRSSI = intent.getIntExtra("newRSSI",0);
                       handleSignalChanged(newRSSI);
                }
        }else if(action.equals("android.net.wimax.WIMAX_STATE_CHANGE")){
                      currentWimaxState = intent.getParcelableExtra("WimaxState");
                      // A missing detail defaults to 8, which does not trigger the placeholder
                      // path on its own.
                      currentStateDetail =  intent.getIntExtra("WimaxStateDetail", 8);
                      if(currentWimaxState == WimaxState.DISCONNECTED ||
                                     currentWimaxState == WimaxState.UNKNOWN ||
                                     currentStateDetail == 6) {
                               updateRSSISignal();
                       }
        }else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                        Settings.Secure.putInt(mContext.getContentResolver(),
                             "wimax_rssi", 0);
         }
 }
private void handleSignalChanged(int rssi){
               // Readings come from the manager's current connection info rather than the
               // broadcast extra. They use the same floors as the activity: RSSI above -120 and
               // CINR above -24.
               mWimaxManager = (WimaxManager) mContext.getSystemService("WiMax");
               WimaxInfo WiMAXInfo = mWimaxManager.getConnectionInfo();
                if (WiMAXInfo.getRssi() > -120 && WiMAXInfo.getCINR() > -24) {
                       sRssi = Integer.toString(WiMAXInfo.getRssi());
                       sCinr = Integer.toString(WiMAXInfo.getCINR());
                }else {
                       sRssi = " - ";
                       sCinr = " - ";
              }
               // Readings are computed every time but only sent when the setting is 1. The default
               // 0 covers a setting that was never written.
               if (Settings.Secure.getInt(mContext.getContentResolver(),
                        "wimax_rssi", 0) == 1) {
                       Intent intent = new Intent(RSSI_CHANGED_ACTION);
                       intent.putExtra(EXTRA_NEW_RSSI, sRssi);
                       intent.putExtra(EXTRA_NEW_CINR, sCinr);
                       mContext.sendStickyBroadcast(intent);
                }
}
private void updateRSSISignal(){
	  		sRssi = " - ";
  		sCinr = " - ";
 		if(Settings.Secure.getInt(mContext.getContentResolver(), "wimax_rssi", 0) == 1){
  			Intent intent = new Intent(RSSI_CHANGED_ACTION);
  			intent.putExtra(EXTRA_NEW_RSSI, sRssi);
  			intent.putExtra(EXTRA_NEW_CINR, sCinr);
  			mContext.sendStickyBroadcast(intent);
		}
	}
IntentFilter mIntentFilter = new IntentFilter();
}
