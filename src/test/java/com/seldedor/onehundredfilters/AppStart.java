package com.seldedor.onehundredfilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * The app's start under Robolectric, its host: launches MainFilterActivity as the launcher does
 * and writes target/screenshots/main.png. -Dpictures=DIR first copies DIR's files into the
 * device's Pictures/100filters, where the app keeps its saved pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.device();
        String pictures = System.getProperty("pictures");
        if (pictures != null) {
            File[] files = new File(pictures).listFiles();
            for (File f : files) {
                Files.copy(f.toPath(), new File(Host.picturesDir(), f.getName()).toPath());
            }
        }
        ActivityController<MainFilterActivity> main =
                Robolectric.buildActivity(MainFilterActivity.class).setup();
        Host.idle();
        Host.screenshot(main.get(), "main");
    }
}
