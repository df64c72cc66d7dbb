/*
 * Two Robolectric tests run the whole app against BleManager. connectZ4 binds a device, registers
 * it as a peripheral and starts MainActivity, and each test then pushes notification frames as the
 * device would send them. The first test checks that a status frame sets DeviceFragment's
 * controls, that a run of record frames opens a dialog, and that the 0x1f frame closes it and
 * makes the app write a frame back. It also checks that each record lands in its GreenDao table
 * and on Home. The second test checks that damaged frames store nothing and that a repeated record
 * overwrites its row.
 */
package com.cynevel.zhimihealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.clj.fastble.BleManager;
import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.fragment.DeviceFragment;
import com.cynevel.zhimihealth.fragment.HomeFragment;
import com.cynevel.zhimihealth.model.DaoSession;
import com.cynevel.zhimihealth.model.entry.AHIDay;
import com.cynevel.zhimihealth.model.entry.AHIHour;
import com.cynevel.zhimihealth.model.entry.MonitorDay15;
import com.cynevel.zhimihealth.model.entry.MonitorHour24;
import com.cynevel.zhimihealth.model.entry.OverView;
import com.cynevel.zhimihealth.utils.BlePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

/**
 * The device's notifications are parsed, stored and shown, from the app's start with the BLE stand-in as the device.
 */
public class RecordsTest extends AppTestCase {
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    /**
     * The peripheral advertises BlePresenter.kService, so a scan whose rule lists that service
     * finds it: BleManager's rule matches when any wanted UUID is among the advertised ones. Scan
     * and connect results are posted to the main Looper, so they must have run before isConnected
     * is checked.
     */
    private DaoSession connectZ4() {
        bind("Hi-ZMI_Z4_01", MAC);
        BleManager.getInstance().addPeripheral("Hi-ZMI_Z4_01", MAC, UUID.fromString(BlePresenter.kService));
        startMain();
        idle(2000);
        assertTrue(ble().isConnected());
        return GreenDaoHelper.getInstance().getDaosession();
    }

    /**
     * pushNotification returns false when no notify callback is registered. Asserting true makes a
     * frame sent before the app subscribed fail the test instead of vanishing.
     */
    private static void push(byte[] frame) {
        assertTrue(BleManager.getInstance().pushNotification(MAC, frame));
    }

    @Test
    public void transferIsStoredAndShown() {
        DaoSession dao = connectZ4();
        // status: watch mode, strength 5, delay 3, set from code without writing anything back
        int written = BleManager.getInstance().getWrittenFrames(MAC).size();
        push(frame(2, 0x11, 1, 5, 3));
        // newInstance() here must yield the fragment MainActivity already hosts, since the pushed
        // status is read back from its view binding.
        DeviceFragment device = DeviceFragment.newInstance();
        assertTrue(device.viewBinding.checkbuttonWatch.isChecked());
        assertFalse(device.viewBinding.checkbuttonIntervene.isChecked());
        assertEquals(5f, device.viewBinding.sliderStrong.getValue(), 0);
        assertEquals(3f, device.viewBinding.sliderDelay.getValue(), 0);
        assertEquals(written, BleManager.getInstance().getWrittenFrames(MAC).size());

        // two monitoring days (BCD dates 24-02-28 and 24-02-29), one record of each kind
        for (int day : new int[]{0x28, 0x29}) {
            // After the type byte each record carries the BCD date 24-02-DD. The checks below show
            // 0x12 feeding OverView (snoringCount 12), 0x13 MonitorHour24, 0x14 AHIHour, 0x15
            // MonitorDay15 and 0x16 AHIDay.
            push(frame(2, 0x12, 0x24, 0x02, day, 12, 2, 3, 4, 90, 50, 60, 99, 90, 95, 23, 65, 80, 70, 0));
            // Hour 23 and slot 3 form the key 2024-02-28_23_3, and the last byte, 58, is the
            // heartRate asserted below.
            push(frame(2, 0x13, 0x24, 0x02, day, 23, 3, 2, 1, 4, 96, 58));
            // Hour 2 and count 6 give the row keyed 2024-02-28_02 with AHICount 6; the hour is
            // zero-padded in the key.
            push(frame(2, 0x14, 0x24, 0x02, day, 2, 6));
            // The pairs 0x01 0x2c, 0x00 0x5a and 0x01 0x00 read big-endian as 300, 90 and 256, the
            // sleepDuration, deepSleepDuration and snoringCount asserted for this row.
            push(frame(2, 0x15, 0x24, 0x02, day, 1, 0x01, 0x2c, 0x00, 0x5a, 0x01, 0x00, 1));
            // The 5 in this record is the AHI asserted for the second day's AHIDay row.
            push(frame(2, 0x16, 0x24, 0x02, day, 1, 7, 5, 1));
        }
        // Taken while the records are still arriving, so the next step can show that the end frame
        // closes this same dialog.
        Dialog transfer = ShadowDialog.getLatestDialog();
        assertTrue(transfer.isShowing());

        // The end frame carries only the date of the last day sent.
        push(frame(2, 0x1f, 0x24, 0x02, 0x29));
        assertFalse(transfer.isShowing());
        List<byte[]> frames = BleManager.getInstance().getWrittenFrames(MAC);
        // Only the newest written frame is compared, so frames the app wrote while connecting do
        // not matter.
        assertArrayEquals(frame(1, 0, 0xff, 0x51, 0, 1, 1), frames.get(frames.size() - 1));

        List<OverView> overViews = dao.getOverViewDao().loadAll();
        assertEquals(2, overViews.size());
        // Index 1 assumes loadAll returns rows in the order they were stored, because no order is
        // requested; it is then the 29th.
        OverView overView = overViews.get(1);
        assertEquals("2024-02-29", overView.updateDate);
        assertEquals(MAC, overView.mac);
        assertEquals(12, overView.snoringCount);
        assertEquals(0, overView.model);
        // Index 0 is the first day's row, which is why its key starts with 2024-02-28.
        MonitorHour24 hour = dao.getMonitorHour24Dao().loadAll().get(0);
        assertEquals("2024-02-28_23_3", hour.updateDate);
        assertEquals(58, hour.heartRate);
        AHIHour ahiHour = dao.getAHIHourDao().loadAll().get(0);
        assertEquals("2024-02-28_02", ahiHour.updateDate);
        assertEquals(6, ahiHour.AHICount);
        MonitorDay15 day15 = dao.getMonitorDay15Dao().loadAll().get(1);
        assertEquals("2024-02-29_1", day15.updateDate);
        assertEquals(300, day15.sleepDuration);
        assertEquals(90, day15.deepSleepDuration);
        assertEquals(256, day15.snoringCount);
        AHIDay ahiDay = dao.getAHIDayDao().loadAll().get(1);
        assertEquals(5, ahiDay.AHI);
        assertEquals(MAC, ahiDay.mac);

        // Home shows the newest day
        HomeFragment home = HomeFragment.newInstance();
        // These views are read from the live fragment after all rows exist, so Home has taken the
        // later of the two stored days.
        assertEquals("2024-02-29", home.viewBinding.tvCalendar.getText().toString());
        assertEquals("12", home.viewBinding.tvSnoringFrequency.getText().toString());
        assertEquals("2", home.viewBinding.tvSnoringdurtionHour.getText().toString());
        assertEquals("18", home.viewBinding.tvSnoringdurtionMinute.getText().toString());
    }

    @Test
    public void badFramesAreDroppedAndASecondCopyReplacesTheRow() {
        DaoSession dao = connectZ4();
        // Flipping one bit of the final byte must be enough to get the whole frame dropped.
        byte[] badXor = frame(2, 0x12, 0x24, 0x02, 0x28, 12, 2, 3, 4, 90, 50, 60, 99, 90, 95, 23, 65, 80, 70, 0);
        badXor[badXor.length - 1] ^= 1;
        push(badXor);
        byte[] badLength = frame(2, 0x14, 0x24, 0x02, 0x28, 2, 6);
        // Only byte 5 changes, to 4; the rest of the frame is valid, so the drop depends on that
        // byte alone.
        badLength[5] = 4;
        push(badLength);
        byte[] badHeader = frame(2, 0x14, 0x24, 0x02, 0x28, 2, 6);
        badHeader[1] = 0x5a;
        push(badHeader);
        // A lone byte and the frames below, with missing dates or fields or the unlisted type
        // 0x20, must be dropped without throwing.
        push(new byte[]{0x5a});
        // An end frame without a date must not count as the end of a transfer.
        push(frame(2, 0x1f));
        push(frame(2, 0x14, 0x24, 0x02));
        push(frame(2, 0x20, 0x24, 0x02, 0x28, 2, 6));
        // Besides no rows, a null latest dialog shows that none of these frames opened the
        // transfer dialog.
        assertEquals(0, dao.getOverViewDao().count());
        assertEquals(0, dao.getAHIHourDao().count());
        assertNull(ShadowDialog.getLatestDialog());

        // A valid frame right after the damaged ones is still stored, so bad input leaves no state
        // that blocks later frames.
        push(frame(2, 0x14, 0x24, 0x02, 0x28, 2, 6));
        // Same date and hour as the previous frame, with 9 instead of 6: the row is replaced,
        // leaving one row whose AHICount is 9.
        push(frame(2, 0x14, 0x24, 0x02, 0x28, 2, 9));
        List<AHIHour> rows = dao.getAHIHourDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(9, rows.get(0).AHICount);
    }
}
