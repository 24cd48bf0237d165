package com.lannero.drinkwaterreminder;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its launcher activity under Robolectric, follows
 * the activities it starts and writes a PNG of each screen reached under target/screens/.
 * Not a test (its name keeps it out of the test run); run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        // Follows at most five activities from the launcher.
        host.launch(5);
        int i = 1;
        for (Activity activity : host.started) {
            // Files are numbered from 1 in start order, for example "1-" followed by the simple
            // class name and ".png".
            String file = host.screenshot(activity, i++ + "-" + activity.getClass().getSimpleName()).getPath();
            System.out.println("screen: " + activity.getClass().getName() + " -> " + file);
        }
    }
}
