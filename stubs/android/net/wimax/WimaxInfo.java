// Stand-in for the phone's WiMAX framework: a signal reading as the modem reports it.
package android.net.wimax;

public class WimaxInfo {
    private final int rssi;
    private final int cinr;

    public WimaxInfo(int rssi, int cinr) {
        this.rssi = rssi;
        this.cinr = cinr;
    }

    public int getRssi() {
        return rssi;
    }

    public int getCINR() {
        return cinr;
    }
}
