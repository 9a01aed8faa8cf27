/*
 * Drives the app's real launch path under Robolectric and records each screen it reaches. The
 * class-level setup starts the stub server and fills default location properties before any
 * activity exists. The single test then builds the splash, accepts the consent dialog if one is
 * showing, and waits for the splash to finish. It then starts the activity the splash launched,
 * taps through the welcome overlay and captures five screens. shot numbers its files in call
 * order, so the file names sort in the order the screens appeared.
 */
package cn.com.zenredex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.com.zenredex.activity.common.SplashActivity;

/**
 * The start command (README), not a test: starts the server stand-in, then the app from its
 * launcher as its host does, through the privacy consent and the countdown to the main screen, and
 * writes a picture (PNG) and the visible texts of each screen it shows to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    private final File dir = new File("target/start");
    private int shots;

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
        // Where the location stand-in puts the device unless the command line says otherwise:
        // by the seed data's stores.
        setDefault("zenredex.lat", "31.2304");
        setDefault("zenredex.lng", "121.4737");
        setDefault("zenredex.city", "上海市");
        setDefault("zenredex.province", "上海市");
    }

    /**
     * Fills a property only when it is unset, so a -D value given on the command line wins.
     */
    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // The location permission, granted as a user would in the system's prompt.
        TestEnv.grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.idleFor(500);
        shot("splash", splash.getWindow().getDecorView());
        // The dialog may be absent or already closed; the flow then goes straight on to the
        // countdown.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            shot("privacy-consent", consent.getWindow().getDecorView());
            TestEnv.tap(consent.findViewById(R.id.btn_bottom_right));
        }
        TestEnv.idleFor(1500);
        shot("splash-countdown", splash.getWindow().getDecorView());
        // The splash finishes itself when it opens the main screen, so isFinishing marks the
        // hand-off; next then builds the activity it started.
        TestEnv.idleUntil("the main screen", splash::isFinishing);
        Activity main = TestEnv.next(splash);
        TestEnv.idleFor(3000);
        shot("main-welcome", main.getWindow().getDecorView());
        // The welcome pictures of a first start, tapped through as a user does.
        View welcome = main.findViewById(R.id.fl_welcome);
        // At most three taps, stopping as soon as the overlay is no longer visible.
        for (int i = 0; i < 3 && welcome.getVisibility() == View.VISIBLE; i++) {
            TestEnv.tap(welcome);
            TestEnv.idleFor(300);
        }
        TestEnv.idleFor(3000);
        shot("main-home", main.getWindow().getDecorView());
    }

    private void shot(String name, View view) throws Exception {
        String base = String.format("%02d-%s", ++shots, name);
        // A view not yet laid out has zero size, and createBitmap rejects zero, so each side is at
        // least one pixel.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, base + ".txt").toPath(),
                TestEnv.texts(view).getBytes(StandardCharsets.UTF_8));
        System.out.println("[start] " + base + ": " + TestEnv.texts(view).replace('\n', '|'));
    }
}
