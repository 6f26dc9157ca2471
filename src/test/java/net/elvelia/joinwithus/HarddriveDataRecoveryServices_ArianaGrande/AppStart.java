/*
 * Robolectric helpers for AppTest, plus a test that renders the screen shown after the splash into
 * target/screen.png using native graphics. launch builds an activity from an intent's component
 * and runs its full setup lifecycle. menu launches the launcher activity, waits until that
 * activity starts another, then launches the one it started.
 */
package net.elvelia.joinwithus.HarddriveDataRecoveryServices_ArianaGrande;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static Activity launch(Intent intent) throws Exception {
        // The intent must carry an explicit component that names an Activity subclass, or this
        // throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, each round sleeping 50 ms and running 50 ms of main-looper
        // time. After about 10 s it returns without failing, so callers assert afterwards.
        for (int wait = 0; wait < 200 && !done.getAsBoolean(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static Activity menu() throws Exception {
        Activity splash = launch(launchIntent());
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return launch(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void start() throws Exception {
        View screen = menu().getWindow().getDecorView();
        // Relies on setup having laid out the decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png.getAbsolutePath());
    }
}
