/*
 * Drives MainActivity through Robolectric as a user would and saves PNG screenshots. It types a
 * script, starts prompting, and plays through the countdown into scrolling. It then switches to AI
 * voice mode, so that play opens the permission guide. The script comes from the "script" system
 * property or a built-in sample, and save renders any laid-out view into a file. The idle and tap
 * helpers from MainActivityTest advance the main looper and click by visible text.
 */
package com.dorlano.maimadouqi;

import static com.dorlano.maimadouqi.MainActivityTest.idle;
import static com.dorlano.maimadouqi.MainActivityTest.tap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * The README's start command: runs the app from MainActivity as a user would and writes
 * screenshots to target/screens/. Robolectric is the host; this class does the host's part (the
 * user's taps and the overlay permission the user grants). The test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        if (script.isEmpty()) {
            script = "大家好，欢迎来到今天的节目。\n今天我们聊一聊如何把话说清楚。\n先说结论，再讲理由，最后举一个例子。\n谢谢大家的收看。";
        }
        // Granted up front so the start tap adds the overlay window instead of opening the overlay
        // permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();

        // Literal backslash-n pairs in the property become real newlines, so a one-line property
        // value still gives a multi-line script.
        activity.scriptInput.setText(script.replace("\\n", "\n"));
        tap(activity.settingsScreen, "开始提词");
        idle(100);
        FloatingWindowView window = activity.floatingWindow;
        window.centerPlayBtn.performClick();
        // 3000 ms covers the default three-second countdown, and the extra 600 ms lets scrolling
        // run, so the screenshot shows text already moved.
        idle(3600);
        save(activity.getWindow().getDecorView(), new File(screens, "main.png"));
        save(window, new File(screens, "floating-window.png"));

        tap(activity.settingsScreen, "AI语音");
        // Starting again reuses the same window object, so window still refers to it. With no
        // microphone or accessibility permission granted, play shows the permission guide instead
        // of scrolling.
        tap(activity.settingsScreen, "开始提词");
        window.centerPlayBtn.performClick();
        idle(100);
        save(activity.getWindow().getDecorView(), new File(screens, "permission-guide.png"));
        System.out.println("Screenshots written to " + screens.getAbsolutePath());
    }

    private static void save(View view, File file) throws Exception {
        // The view must already be laid out, because its current width and height size the bitmap
        // and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
