// Stand-in for the phone's WiMAX framework: the states the modem reports, carried as an intent extra.
package android.net.wimax;

import android.os.Parcel;
import android.os.Parcelable;

public enum WimaxState implements Parcelable {
    CONNECTED, DISCONNECTED, UNKNOWN;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
