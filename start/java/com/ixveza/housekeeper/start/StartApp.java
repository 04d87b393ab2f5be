/*
 * The start command (README): launches the launcher activity on the Robolectric host, runs the
 * steps given in -Dsteps, prints what the last screen shows and saves it as target/start.png.
 * Without -Dhousekeeper.server it starts the backend stand-in in-process. An example, not a test.
 */
package com.ixveza.housekeeper.start;

import com.ixveza.housekeeper.backend.BackendServer;
import com.ixveza.housekeeper.system.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the semicolon-separated script in -Dsteps against Host. Each step is split into a verb and
 * up to two arguments and dispatched by the switch, then host.toast() is printed when it is not
 * null. Unknown verbs are skipped without output. At the end it lists the intents in host.outside,
 * then either reports that no activity is on top or prints the top activity's name, its texts and
 * the screenshot path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("housekeeper.server") == null) {
            BackendServer.shared();
        }
        Host host = Host.start(LoadingActivity.class);
        // With steps unset, the split gives one empty step whose verb "" falls to default. The
        // loop still prints "> " once and checks for a toast.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 3 keeps the rest of the step whole in words[2], so "type FIELD two
            // words" types "two words" with its space.
            String[] words = step.trim().split("\\s+", 3);
            System.out.println("> " + step.trim());
            // Clears the toasts Robolectric has recorded so far, so toasts from earlier steps are
            // not printed again after this one.
            ShadowToast.reset();
            switch (words[0]) {
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "sms":
                    // the code the in-process stand-in texted to this mobile (words: sms FIELD MOBILE)
                    host.type(words[1], BackendServer.shared().codeFor(words[2]));
                    break;
                case "click":
                    host.click(words[1]);
                    break;
                case "item":
                    host.item(Integer.parseInt(words[1]));
                    break;
                case "back":
                    host.back();
                    break;
                case "found":
                    host.found(words[1]);
                    break;
                case "scale":
                    Map<String, Float> reading = new LinkedHashMap<>();
                    // Drops the five-character verb "scale" and parses each NAME=VALUE pair in
                    // order. For example, "scale weight=62.5 fat=20" gives {weight=62.5,
                    // fat=20.0}. A pair without '=' throws ArrayIndexOutOfBoundsException.
                    for (String pair : step.trim().substring(5).trim().split("\\s+")) {
                        reading.put(pair.split("=")[0], Float.parseFloat(pair.split("=")[1]));
                    }
                    host.scale(reading);
                    break;
                default:
                    break;
            }
            if (host.toast() != null) {
                System.out.println("  toast: " + host.toast());
            }
        }
        for (android.content.Intent intent : host.outside) {
            System.out.println("== handed to another app: " + intent);
        }
        if (host.top() == null) {
            System.out.println("== the app closed: no screen is left");
            return;
        }
        System.out.println("== " + host.top().getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println(text);
        }
        File png = new File("target/start.png");
        host.screenshot(png);
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
