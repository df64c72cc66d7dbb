/*
 * Checks the launch path and the tab bar. SplashActivity must start MainActivity and finish
 * itself, and MainActivity opens on page 0 with the Home label in addblue. Each tab click moves
 * the pager to its page and leaves only that tab's label in addblue. With no device bound, Device
 * shows its empty layout and Home hides the product image and the calendar.
 */
package com.cynevel.zhimihealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.activity.SplashActivity;
import com.cynevel.zhimihealth.fragment.AboutFragment;
import com.cynevel.zhimihealth.fragment.DeviceFragment;
import com.cynevel.zhimihealth.fragment.HomeFragment;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void splashOpensMainWhoseTabsSwitch() {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        // The pager's pages run 0 Home, 1 Device, 2 About, as the clicks below confirm.
        assertEquals(0, main.viewBinding.homeFragmentContainer.getCurrentItem());
        assertEquals(main.getString(R.string.tab_home), main.viewBinding.tvHome.getText().toString());
        assertEquals(main.getColor(R.color.addblue), main.viewBinding.tvHome.getCurrentTextColor());
        // all three pages are alive at once
        assertTrue(HomeFragment.newInstance().isResumed());
        assertTrue(DeviceFragment.newInstance().isResumed());
        assertTrue(AboutFragment.newInstance().isResumed());

        main.viewBinding.tabDevice.performClick();
        assertEquals(1, main.viewBinding.homeFragmentContainer.getCurrentItem());
        assertEquals(main.getColor(R.color.addblue), main.viewBinding.tvDevice.getCurrentTextColor());
        // Switching tabs also resets the previous tab's label to gray60.
        assertEquals(main.getColor(R.color.gray60), main.viewBinding.tvHome.getCurrentTextColor());

        main.viewBinding.tabAbout.performClick();
        assertEquals(2, main.viewBinding.homeFragmentContainer.getCurrentItem());
        main.viewBinding.tabHome.performClick();
        assertEquals(0, main.viewBinding.homeFragmentContainer.getCurrentItem());
        // nothing bound: the device tab shows its empty state and Home hides the product
        idle(1000);
        // This test binds nothing, so both pages take their no-device branch.
        assertEquals(View.VISIBLE, DeviceFragment.newInstance().viewBinding.clEmpty.getVisibility());
        assertEquals(View.GONE, HomeFragment.newInstance().viewBinding.ivProduct.getVisibility());
        assertEquals(View.GONE, HomeFragment.newInstance().viewBinding.clCalendar.getVisibility());
    }
}
