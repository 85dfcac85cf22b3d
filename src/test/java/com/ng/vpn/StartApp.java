/*
 * Runs the app from its launcher intent under Robolectric as a manual start command, not as a
 * check. launch follows each activity the current one starts until it reaches MainActivity or
 * nothing more is started; start then prints every visible non-empty text in the window and draws
 * the decor view into target/screen.png. It makes no assertions and fails only when a step throws.
 */
package com.ng.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the launcher intent through the splash screens to the main
 * screen, prints the texts shown and writes target/screen.png. Its name keeps it out of the
 * default test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the launcher activity and each activity it opens in turn until MainActivity. */
    public static Activity launch() {
        // setPackage restricts resolution to this app's own launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the launcher activity through creation to the resumed state.
        Activity activity = Robolectric.buildActivity(activityClass(launcher), intent).setup().get();
        // At most 10 hops, so activities that keep starting each other cannot loop forever.
        for (int step = 0; step < 10; step++) {
            Intent next = null;
            // Polls for up to 200 × 100 ms = 20 s of looper time until the next activity is
            // started.
            for (int tick = 0; tick < 200 && next == null; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The walk stops when nothing was started or the intent names no component, since only
            // a component gives a class to build.
            if (next == null || next.getComponent() == null) break;
            activity = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next)
                    .setup().visible().get();
            // The match is on the simple name, so any class called MainActivity ends the walk.
            if (activity.getClass().getSimpleName().equals("MainActivity")) break;
        }
        // One more second of looper time lets the last screen's delayed work run before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static Class<? extends Activity> activityClass(String name) {
        try {
            // A class that is not an Activity makes asSubclass throw ClassCastException; a missing
            // class becomes an IllegalStateException.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }
}
