/*
 * Base for the app's Robolectric tests. Before each test it uses reflection to clear the static
 * instance fields of BlePresenter and five fragments, and EventBus's default bus, so no state
 * carries over from earlier tests. After each test it destroys every activity started through
 * start, newest first. Its helpers advance the paused main looper, make the phone ready to scan,
 * store a bound device in preferences and build protocol frames.
 */
package com.cynevel.zhimihealth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test from a clean app: the shared singletons of the app's classes are reset, as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Every activity built by start, in start order, so closeActivities can tear them down in
     * reverse.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetSingletons() throws Exception {
        // Each entry is "class suffix:field name". The field must be static because set(null,
        // null) passes no instance. A renamed field makes getDeclaredField throw
        // NoSuchFieldException, which fails every test.
        for (String name : new String[]{"utils.BlePresenter:mInstance", "fragment.HomeFragment:mHomeFragment",
                "fragment.DeviceFragment:mDeviceFragment", "fragment.AboutFragment:mAboutFragment",
                "fragment.ChartFragment24:mFragment", "fragment.ChartFragment15:mFragment"}) {
            String[] parts = name.split(":");
            Field field = Class.forName("com.cynevel.zhimihealth." + parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // EventBus.getDefault creates a new bus when this field is null, so subscribers registered
        // during a previous test are gone.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void closeActivities() {
        // Newest first, so an activity is destroyed before the one that launched it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    protected <T extends android.app.Activity> T start(Class<T> activity, android.content.Intent intent) {
        // setup runs create, start, postCreate, resume and visible. idle(0) then runs the tasks
        // already due, so the activity returned has done its first posted work.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        idle(0);
        return controller.get();
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    /** Runs the main looper's tasks due within the next ms milliseconds. */
    protected static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs what falls due; e.g.
        // idle(600) runs a task posted with a 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Bluetooth on, location on and the Bluetooth permissions granted, as on a phone ready to scan. */
    protected static void readyToScan() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device list as ScanActivity saves it when a device is bound. */
    protected static void bind(String name, String mac) {
        // Stores exactly one device as a one-element JSON array. name and mac are pasted in
        // unescaped, so they must not contain quotes or backslashes.
        PreferenceHelper.getInstance().setStringValue("DeviceList", "[{\"name\":\"" + name + "\",\"mac\":\"" + mac + "\"}]");
    }

    /** The frame combineSend writes (type 01) or the device sends (type 02). */
    protected static byte[] frame(int type, int command, int... data) {
        // Layout: bytes 5a a5, then type, command, a two-byte big-endian data length, the data,
        // and one check byte, which makes 7 bytes besides the data.
        byte[] frame = new byte[data.length + 7];
        frame[0] = 0x5a;
        frame[1] = (byte) 0xa5;
        frame[2] = (byte) type;
        frame[3] = (byte) command;
        frame[4] = (byte) (data.length >> 8);
        frame[5] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low 8 bits, so a data value above 255 wraps.
            frame[6 + i] = (byte) data[i];
        }
        // The last byte starts at 0 and ends as the XOR of all bytes before it; e.g. frame(1,
        // 0x11) gives 5a a5 01 11 00 00 ef, since 5a^a5^01^11 = ef.
        for (int i = 0; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        return frame;
    }

    protected static BlePresenter ble() {
        return BlePresenter.getInstance();
    }
}
