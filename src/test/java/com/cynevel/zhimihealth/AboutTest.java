/*
 * Walks the About tab under Robolectric. Each of three rows must start WebViewActivity with the
 * matching title and asset URL, and that asset must exist. The About-us screen must show the
 * version, send the privacy page's name and title as extras, copy the e-mail to the clipboard with
 * a toast, and let the toolbar's back button finish a page. openPage does the per-row checks, and
 * AppTestCase.start launches each recorded intent so it is torn down after the test.
 */
package com.cynevel.zhimihealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.cynevel.zhimihealth.activity.AboutUSActivity;
import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.activity.WebViewActivity;
import com.cynevel.zhimihealth.fragment.AboutFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Each About row opens its screen with its title and page; the e-mail is copied.
 */
public class AboutTest extends AppTestCase {

    private WebViewActivity openPage(MainActivity main, android.view.View row, String name, int title) throws IOException {
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = start(WebViewActivity.class, intent);
        assertEquals(main.getString(title), page.viewBinding.topBar.tvTitle.getText().toString());
        assertEquals("file:///android_asset/" + name + ".html", shadowOf(page.viewBinding.webview).getLastLoadedUrl());
        // open throws IOException when the page is not in the assets, so the test fails even if
        // the loaded URL matches.
        page.getAssets().open(name + ".html").close();
        return page;
    }

    @Test
    public void aboutRowsOpenTheirPagesAndTheEmailIsCopied() throws IOException {
        MainActivity main = startMain();
        main.viewBinding.tabAbout.performClick();
        // Relies on newInstance returning the fragment that the tab click showed; AppTestCase
        // clears its static field before each test.
        AboutFragment about = AboutFragment.newInstance();
        openPage(main, about.viewBinding.rlAboutdata, "aboutdata", R.string.aboutdata);
        openPage(main, about.viewBinding.rlAboutdevice, "devicefaq", R.string.aboutdevice);
        openPage(main, about.viewBinding.rlUserguider, "userguider", R.string.userguider);

        about.viewBinding.rlAboutus.performClick();
        AboutUSActivity aboutUs = start(AboutUSActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(aboutUs.getString(R.string.aboutus), aboutUs.viewBinding.topBar.tvTitle.getText().toString());
        assertEquals(aboutUs.getString(R.string.app_name) + " 1.0.0", aboutUs.viewBinding.tvVersion.getText().toString());
        aboutUs.viewBinding.rlPrivacy.performClick();
        Intent privacy = shadowOf(aboutUs).getNextStartedActivity();
        // The privacy intent is checked only by its extras here, and is started later to test the
        // back button.
        assertEquals("privacy", privacy.getStringExtra("name"));
        assertEquals(aboutUs.getString(R.string.privacy), privacy.getStringExtra("title"));

        aboutUs.viewBinding.rlContactus.performClick();
        ClipboardManager clipboard = (ClipboardManager) aboutUs.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(aboutUs.viewBinding.tvEmail.getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(aboutUs.getString(R.string.copyed), ShadowToast.getTextOfLatestToast());

        // back closes the page
        WebViewActivity page = start(WebViewActivity.class, privacy);
        android.view.ViewGroup toolbar = page.viewBinding.topBar.toolbar;
        // The navigation button is found as the toolbar's ImageButton child rather than by id;
        // clicking it must finish the page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }
}
