/*
 * Robolectric tests of the Device tab and ScanActivity against a BleManager that lets a test add
 * peripherals, read the frames the app wrote, push notifications and drop links. They cover
 * scanning and binding, permission requests, connecting a bound device and the two frames written
 * after it connects, and the first-bind countdown dialog. They also cover the frames sent by the
 * switches and sliders, unbinding, and a write with nothing connected. Time moves only through
 * idle, so the waits in each test set when the app's delayed steps become due.
 */
package com.cynevel.zhimihealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.activity.ScanActivity;
import com.cynevel.zhimihealth.databinding.AdapterDeviceBinding;
import com.cynevel.zhimihealth.databinding.FragmentDeviceBinding;
import com.cynevel.zhimihealth.fragment.DeviceFragment;
import com.cynevel.zhimihealth.utils.PreferenceHelper;
import com.developer.kalert.KAlertDialog;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class DeviceTest extends AppTestCase {
    /**
     * The service UUID that every peripheral added in these tests advertises.
     */
    private static final UUID SERVICE = UUID.fromString("0000FFB0-0000-1000-8000-00805F9B34FB");
    /**
     * The advertised name; once connected, the tab shows this device as "Sleepmi Z4".
     */
    private static final String Z4 = "Hi-ZMI_Z4A1B2";
    private static final String MAC = "C4:7F:51:00:12:34";

    /**
     * Packs a two-digit decimal number into one BCD byte: 24 gives 2*16+4 = 0x24.
     */
    private static int bcd(int n) {
        return n / 10 * 16 + n % 10;
    }

    /**
     * The time frame written first after connecting: command 0x00, data ae 61 00 05, then year mod
     * 100, month, day, hour and minute in BCD. A clock at 2024-03-09 14:05 gives 24 03 09 14 05 as
     * the last five bytes.
     */
    private static byte[] timeFrame(Calendar c) {
        return frame(1, 0x00, 0xae, 0x61, 0, 5, bcd(c.get(Calendar.YEAR) % 100), bcd(c.get(Calendar.MONTH) + 1),
                bcd(c.get(Calendar.DATE)), bcd(c.get(Calendar.HOUR_OF_DAY)), bcd(c.get(Calendar.MINUTE)));
    }

    /** A user's tap on the slider at value, through Slider.onTouchEvent. */
    private static void touch(Slider slider, float value) {
        // Turns value into an x in the slider's pixels: side padding plus the value's fraction of
        // the range times the track width. For a 0..10 range, value 6 gives padding + 0.6 * width.
        float x = slider.getTrackSidePadding()
                + (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point makes a tap, delivered through the slider's own touch
        // handling as a user would.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(0);
    }

    private static FragmentDeviceBinding deviceTab(MainActivity main) {
        main.viewBinding.tabDevice.performClick();
        // Relies on newInstance returning the fragment that the tab click showed; AppTestCase
        // clears its static field before each test.
        return DeviceFragment.newInstance().viewBinding;
    }

    private static KAlertDialog dialog() {
        // The most recently shown dialog, cast on the premise that it is a KAlertDialog.
        return (KAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * When enabled, the connect button must read disconnectdevice and all four controls must be
     * enabled. Otherwise it must read connectdevice and all four must be disabled.
     */
    private static void assertControls(FragmentDeviceBinding device, boolean enabled) {
        assertEquals(device.getRoot().getContext().getString(enabled ? R.string.disconnectdevice : R.string.connectdevice),
                device.mbConnect.getText().toString());
        for (View control : new View[]{device.sliderStrong, device.sliderDelay, device.checkbuttonWatch, device.checkbuttonIntervene}) {
            assertEquals(enabled, control.isEnabled());
        }
    }

    /** A bound Z4 in range: MainActivity's Device tab connects to it; returns its binding with the sync frames written. */
    private FragmentDeviceBinding connectedZ4() {
        bind(Z4, MAC);
        BleManager.getInstance().addPeripheral(Z4, MAC, SERVICE);
        FragmentDeviceBinding device = deviceTab(startMain());
        // 1600 ms covers the connect and the two frames that follow it, given the timings checked
        // in boundDeviceConnectsSyncsAndDisconnects.
        idle(1600);
        assertEquals(2, BleManager.getInstance().getWrittenFrames(MAC).size());
        return device;
    }

    @Test
    public void addScansListsAndBindsOnConfirm() {
        BleManager.getInstance().addPeripheral(Z4, MAC, SERVICE);
        BleManager.getInstance().addPeripheral("Hi-ZMI_Z3C3D4", "C4:7F:51:00:56:78", SERVICE);
        MainActivity main = startMain();
        FragmentDeviceBinding device = deviceTab(main);
        // With no device bound, the tab shows the empty view instead of the controls.
        idle(1000);
        assertEquals(View.VISIBLE, device.clEmpty.getVisibility());
        assertEquals(View.GONE, device.scrollviewControl.getVisibility());
        device.btAdd.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());

        // Bluetooth is off: the user is asked to turn it on, the adapter is switched on, nothing is listed
        ScanActivity scan = start(ScanActivity.class, intent);
        // Bluetooth is off at this point, so only the please_open_blue toast appears.
        assertEquals(main.getString(R.string.please_open_blue), ShadowToast.getTextOfLatestToast());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(0, scan.viewBinding.recyclerview.getAdapter().getItemCount());

        // Only now are permissions, Bluetooth and location ready. One scan lists both peripherals
        // within 100 ms, in the order they were added.
        readyToScan();
        scan.viewBinding.btnToscan.performClick();
        idle(100);
        assertEquals(2, scan.viewBinding.recyclerview.getChildCount());
        AdapterDeviceBinding row = AdapterDeviceBinding.bind(scan.viewBinding.recyclerview.getChildAt(0));
        assertEquals(Z4, row.txtName.getText().toString());
        assertEquals("Hi-ZMI_Z3C3D4",
                AdapterDeviceBinding.bind(scan.viewBinding.recyclerview.getChildAt(1)).txtName.getText().toString());
        row.btnAdd.performClick();
        assertEquals(scan.getString(R.string.deviceid, Z4), dialog().getContentText());
        dialog().getConfirmButton().performClick();
        // Binding stores a one-entry JSON list and sets FirstBind, the flag that the countdown
        // tests below start from.
        String bound = "[{\"name\":\"" + Z4 + "\",\"mac\":\"" + MAC + "\"}]";
        assertEquals(bound, PreferenceHelper.getInstance().getStringValue("DeviceList"));
        assertTrue(PreferenceHelper.getInstance().getBooleanValue("FirstBind"));
        assertTrue(scan.isFinishing());

        // the same device again is refused
        ScanActivity again = start(ScanActivity.class, intent);
        idle(100);
        // Reuses the same intent. Confirming the already-bound Z4 must give the deviceexist toast
        // and leave DeviceList unchanged.
        AdapterDeviceBinding.bind(again.viewBinding.recyclerview.getChildAt(0)).btnAdd.performClick();
        dialog().getConfirmButton().performClick();
        assertEquals(again.getString(R.string.deviceexist), ShadowToast.getTextOfLatestToast());
        assertEquals(bound, PreferenceHelper.getInstance().getStringValue("DeviceList"));
    }

    @Test
    public void scanAsksForEachBluetoothPermissionNotYetGranted() {
        readyToScan();
        // Everything else is granted, so the request must name BLUETOOTH_CONNECT alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity main = startMain();
        start(ScanActivity.class, null);
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_CONNECT),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void boundDeviceConnectsSyncsAndDisconnects() {
        bind(Z4, MAC);
        BleManager.getInstance().addPeripheral(Z4, MAC, SERVICE);
        FragmentDeviceBinding device = deviceTab(startMain());
        // Nothing is connected at 900 ms; by 1100 ms the bound device has been found and
        // connected.
        idle(900);
        assertFalse(BleManager.getInstance().isConnected(MAC));
        idle(200);
        assertEquals("Sleepmi Z4", device.bindDevice.txtName.getText().toString());
        assertEquals(MAC, device.bindDevice.txtMac.getText().toString());
        assertTrue(BleManager.getInstance().isConnected(MAC));
        assertControls(device, true);
        // Connected, but nothing is written until the notify registration succeeds.
        assertEquals(0, BleManager.getInstance().getWrittenFrames(MAC).size());

        // notify registered after 500 ms; on its success the time, then the status request
        Calendar before = Calendar.getInstance();
        idle(600);
        List<byte[]> frames = BleManager.getInstance().getWrittenFrames(MAC);
        assertEquals(2, frames.size());
        byte[] time = frames.get(0);
        // The minute can roll over between taking before and the write, so a frame matching either
        // the earlier or the current time passes.
        if (!Arrays.equals(timeFrame(before), time)) {
            assertArrayEquals(timeFrame(Calendar.getInstance()), time);
        }
        // Status request: command 0x11 with data 00 07 00 01 00.
        assertArrayEquals(frame(1, 0x11, 0, 7, 0, 1, 0), frames.get(1));

        device.mbConnect.performClick();
        assertFalse(BleManager.getInstance().isConnected(MAC));
        assertControls(device, false);
        // the button scans again and reconnects; the device may also drop the link itself
        device.mbConnect.performClick();
        // The second tap scans again, and 100 ms is enough to reconnect.
        idle(100);
        assertControls(device, true);
        // A link dropped from the peripheral side must also reset the button and disable the
        // controls.
        BleManager.getInstance().dropConnection(MAC);
        assertControls(device, false);
    }

    @Test
    public void firstBindCountdownClosesOnlyAtItsEnd() {
        bind(Z4, MAC);
        PreferenceHelper.getInstance().setBooleanValue("FirstBind", true);
        MainActivity main = startMain();
        // A bound device plus FirstBind makes MainActivity open the countdown dialog at start.
        KAlertDialog countdown = dialog();
        assertTrue(countdown.isShowing());
        assertEquals(main.getString(R.string.devicebindsuccess), countdown.getTitleText());
        // While the countdown runs, the cancel button does nothing: taps at 0 s and at 29 s leave
        // the dialog open and FirstBind set.
        countdown.getCancelButton().performClick();
        idle(29000);
        countdown.getCancelButton().performClick();
        assertTrue(countdown.isShowing());
        assertTrue(PreferenceHelper.getInstance().getBooleanValue("FirstBind"));
        // At 30.5 s the countdown is over and the button reads close; only that tap dismisses the
        // dialog and clears FirstBind.
        idle(1500);
        assertEquals(main.getString(R.string.close), countdown.getCancelButton().getText().toString());
        countdown.getCancelButton().performClick();
        assertFalse(countdown.isShowing());
        assertFalse(PreferenceHelper.getInstance().getBooleanValue("FirstBind"));
    }

    @Test
    public void firstBindCountdownStopsWithTheScreenAndStartsAgainOnReturn() {
        bind(Z4, MAC);
        PreferenceHelper.getInstance().setBooleanValue("FirstBind", true);
        // Built directly rather than through start, so the test drives pause, resume and destroy
        // itself; closeActivities never sees it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        KAlertDialog first = dialog();
        main.pause();
        idle(5000);
        main.resume();
        assertFalse(first.isShowing());
        // After 5 s paused, the first dialog is gone and resume opens a new one that counts from
        // 30 again.
        assertTrue(dialog() != first && dialog().isShowing());
        assertEquals(main.get().getString(R.string.toclose, 30), dialog().getCancelButton().getText().toString());
        // left for good before the end: no tick reaches the closed screen, and the countdown shows next time
        main.pause().stop().destroy();
        // 31 s runs past the point where the countdown would have ended.
        idle(31000);
        assertTrue(PreferenceHelper.getInstance().getBooleanValue("FirstBind"));
    }

    @Test
    public void controlsWriteTheirFramesOnlyForTheUser() {
        FragmentDeviceBinding device = connectedZ4();
        BleManager ble = BleManager.getInstance();
        // the device's status (watch, strength 4, delay 6) is set from code: nothing is written back
        assertTrue(ble.pushNotification(MAC, frame(2, 0x11, 1, 4, 6)));
        assertTrue(device.checkbuttonWatch.isChecked());
        assertEquals(4f, device.sliderStrong.getValue(), 0);
        assertEquals(6f, device.sliderDelay.getValue(), 0);
        assertFalse(device.sliderStrong.isEnabled());
        // Still only the two frames from connecting: state applied from a notification writes
        // nothing back.
        assertEquals(2, ble.getWrittenFrames(MAC).size());

        // one tap, one frame: (mode, strength) in that order
        device.checkbuttonIntervene.performClick();
        assertEquals(3, ble.getWrittenFrames(MAC).size());
        // Mode and strength frame: command 0 with data 8a 4d 00 02, then the mode (0 here, 1 for
        // watch) and the strength.
        assertArrayEquals(frame(1, 0, 0x8a, 0x4d, 0, 2, 0, 4), ble.getWrittenFrames(MAC).get(2));
        assertTrue(device.sliderStrong.isEnabled());
        assertEquals(View.GONE, device.viewTip.getVisibility());

        // A real tap writes the new strength 6 together with the current mode 0.
        touch(device.sliderStrong, 6);
        assertArrayEquals(frame(1, 0, 0x8a, 0x4d, 0, 2, 0, 6), ble.getWrittenFrames(MAC).get(3));

        // Switching to watch sends mode 1 with the kept strength 6, disables the strength slider
        // and shows the tip view, which opens the watchmodetip dialog.
        device.checkbuttonWatch.performClick();
        assertEquals(5, ble.getWrittenFrames(MAC).size());
        assertArrayEquals(frame(1, 0, 0x8a, 0x4d, 0, 2, 1, 6), ble.getWrittenFrames(MAC).get(4));
        assertFalse(device.sliderStrong.isEnabled());
        assertEquals(View.VISIBLE, device.viewTip.getVisibility());
        device.viewTip.performClick();
        assertEquals(device.getRoot().getContext().getString(R.string.watchmodetip), dialog().getContentText());

        touch(device.sliderDelay, 3);
        assertEquals(6, ble.getWrittenFrames(MAC).size());
        // Delay has its own frame: data 5b d6 00 01, then the delay, here 3.
        assertArrayEquals(frame(1, 0, 0x5b, 0xd6, 0, 1, 3), ble.getWrittenFrames(MAC).get(5));
    }

    @Test
    public void unbindForgetsTheDeviceAndDisconnects() {
        FragmentDeviceBinding device = connectedZ4();
        device.bindDevice.btnUnbind.performClick();
        assertEquals(device.getRoot().getContext().getString(R.string.unbindtip), dialog().getContentText());
        dialog().getConfirmButton().performClick();
        // Confirming leaves an empty JSON list, disconnects, and brings back the empty view.
        assertEquals("[]", PreferenceHelper.getInstance().getStringValue("DeviceList"));
        assertFalse(BleManager.getInstance().isConnected(MAC));
        assertControls(device, false);
        assertEquals(View.VISIBLE, device.clEmpty.getVisibility());
        assertEquals(View.GONE, device.scrollviewControl.getVisibility());
    }

    @Test
    public void aDeviceUnboundWhileItIsSoughtIsNotConnected() {
        bind(Z4, MAC);
        FragmentDeviceBinding device = deviceTab(startMain());
        idle(1100);
        device.bindDevice.btnUnbind.performClick();
        dialog().getConfirmButton().performClick();
        // The device comes into range only after it was unbound at 1100 ms, and it must stay
        // unconnected.
        BleManager.getInstance().addPeripheral(Z4, MAC, SERVICE);
        idle(100);
        assertFalse(BleManager.getInstance().isConnected(MAC));
    }

    @Test
    public void aWriteWithNoDeviceConnectedTellsTheUser() {
        bind(Z4, MAC);
        FragmentDeviceBinding device = deviceTab(startMain());
        idle(1100);
        // Nothing was ever in range, so the slider tap must show this literal text, not a string
        // resource.
        touch(device.sliderDelay, 3);
        assertEquals("Connect device first!", ShadowToast.getTextOfLatestToast());
    }
}
