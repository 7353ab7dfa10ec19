// Stand-in for the phone's WiMAX framework and modem: holds the reading that the phone's side
// (a test, a run) last reported and hands it to the app.
package android.net.wimax;

public class WimaxManager {
    private WimaxInfo connectionInfo;

    public void setConnectionInfo(WimaxInfo info) {
        connectionInfo = info;
    }

    public WimaxInfo getConnectionInfo() {
        return connectionInfo;
    }
}
