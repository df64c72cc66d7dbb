/*
 * Renders each tab at a fixed 360x640 dp xhdpi size with Robolectric's native graphics, so the
 * PNGs hold real pixels. The app is launched through SplashActivity and the intent it started. For
 * each tab the code clicks it, runs the looper briefly, draws the window's decor view into an
 * ARGB_8888 bitmap, saves it and prints the path.
 */
package com.cynevel.zhimihealth;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cynevel.zhimihealth.activity.MainActivity;
import com.cynevel.zhimihealth.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its host here runs it: the launcher's SplashActivity, then MainActivity, and writes a PNG of
 * each tab to target/screens/. README: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestCase {

    @Test
    public void start() throws IOException {
        SplashActivity splash = start(SplashActivity.class, null);
        // MainActivity is started with the very intent the splash launched, so it gets whatever
        // extras the splash passed.
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        idle(1000);
        View[] tabs = {main.viewBinding.tabHome, main.viewBinding.tabDevice, main.viewBinding.tabAbout};
        String[] names = {"home", "device", "about"};
        File dir = new File("target/screens");
        // The result is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle(100);
            View screen = main.getWindow().getDecorView();
            // The decor view's size comes from the @Config qualifiers; if it were 0,
            // Bitmap.createBitmap would throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File(dir, names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so Android ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getAbsolutePath());
        }
    }
}
