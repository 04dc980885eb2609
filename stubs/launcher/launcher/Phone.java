/*
 * Part of the launcher (no part of the app): the phone's Wi-Fi, a finger on a slider and the
 * module stand-in that the phone reaches, for the launcher and the tests.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

import java.io.IOException;

import module.SoundModule;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public class Phone {

    /** Puts the phone on the module's Wi-Fi, or takes it off. */
    public static void setWifi(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailedState = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the stored network and connection info change here; no connectivity broadcast is
        // sent, so code waiting for one hears nothing, unlike on a real phone.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailedState, ConnectivityManager.TYPE_WIFI, 0, connected, state));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(connected ? "\"ActiveSoundGateway-01\"" : "<unknown ssid>");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    /** A finger's tap at the value's place on the slider. */
    public static void slide(AbsSeekBar bar, int value) {
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * value / bar.getMax();
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Starts the module stand-in on a free loopback port and points the app at it. */
    public static SoundModule startModule(String password) throws IOException {
        SoundModule module = new SoundModule(0, password).start();
        System.setProperty("meadowlark.host", "127.0.0.1");
        System.setProperty("meadowlark.port", String.valueOf(module.getPort()));
        return module;
    }
}
