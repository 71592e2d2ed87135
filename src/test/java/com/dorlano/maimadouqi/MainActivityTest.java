/*
 * Tests MainActivity and its floating prompter window together under Robolectric on a 400x800 dp
 * screen. Each test builds a fresh activity with overlay permission, starts prompting through
 * show, then drives the window's buttons, touch handlers and settings screen and checks the
 * window's state. Shared helpers find views by their text, tap the nearest clickable ancestor, and
 * advance the main looper's clock with idle so the countdown and scroll timers run. Timings assume
 * the default three-second countdown. The AI voice tests feed speech results through the shadow
 * recognizer and read the dimmed span to see how far the reader has got.
 */
package com.dorlano.maimadouqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.garretix.FloatingPermissionGuideView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The prompter window and the permission guide as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MainActivityTest {

    /**
     * Forty lines are enough to overflow the window, so that scrolling actually changes scrollY.
     */
    private static final String SCRIPT = script(40);

    private MainActivity activity;

    /**
     * Every line starts with its own number marker, so a test can locate one line with indexOf;
     * "第1行" does not occur inside "第10行", so each marker is found only at its own line.
     */
    private static String script(int lines) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= lines; i++) {
            text.append("第").append(i).append("行，这是用来提词的一段文字。\n");
        }
        return text.toString();
    }

    @Before
    public void setUp() {
        // Set before the activity starts so show() can attach the window; tests that need a
        // refusal switch it off themselves.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Moves the main looper's fake clock forward and runs every task that falls due. idle(0)
        // runs only the work already due, such as a layout pass or a post().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns activity.floatingWindow, which stays null when the start is refused for a blank
     * script or a missing overlay permission.
     */
    private FloatingWindowView show(String text) {
        activity.scriptInput.setText(text);
        tap(activity.settingsScreen, "开始提词");
        idle(0);
        return activity.floatingWindow;
    }

    static TextView find(View root, String text) {
        // contentEquals compares the characters only, so spanned or styled text still matches a
        // plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first matching view wins when a label appears
            // more than once.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view holding the text. */
    static void tap(View root, String text) {
        // The text must be on screen: when find returns null, the loop below throws on the first
        // isClickable call.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The control below a settings label. */
    private View setting(String label) {
        // Relies on the settings layout putting the label first and its control second (index 1)
        // in the same parent.
        return ((ViewGroup) find(activity.settingsScreen, label).getParent()).getChildAt(1);
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and there are no meta keys. The return value says
        // whether the view consumed the event, which the drag and lock tests check.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void grantAiPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The service list is colon-separated, and this app's service comes after another one, so
        // the enabled check has to find it among several entries.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:com.dorlano.maimadouqi/com.dorlano.maimadouqi.PrompterAccessibilityService");
    }

    private static int dimmedUpTo(TextView textView) {
        if (!(textView.getText() instanceof Spanned)) {
            return 0;
        }
        Spanned text = (Spanned) textView.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Reports the end of the first foreground colour span, which marks how far the script
        // counts as read. It is 0 for plain text and for text with no such span.
        return spans.length == 0 ? 0 : text.getSpanEnd(spans[0]);
    }

    @Test
    public void startShowsTheScriptInAnOverlayWindow() {
        FloatingWindowView window = show(SCRIPT);
        assertTrue(window.isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // 354 x 420 dp is the window's starting size when nothing has been resized or rotated.
        assertEquals(window.dpToPx(354), params.width);
        assertEquals(window.dpToPx(420), params.height);
        assertEquals(SCRIPT, window.textView.getText().toString());
    }

    @Test
    public void startRefusesAnEmptyScriptAsksForOverlayAndThenHandsOnNewText() {
        // A space and a newline count as empty, so no window is made and a toast asks for text.
        show(" \n");
        assertNull(activity.floatingWindow);
        assertEquals("请先输入提词内容", ShadowToast.getTextOfLatestToast());

        ShadowSettings.setCanDrawOverlays(false);
        show("台词");
        assertNull(activity.floatingWindow);
        // Without overlay permission, start opens the system screen for that permission, aimed at
        // this package through a package: URI.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:com.dorlano.maimadouqi", asked.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        FloatingWindowView window = show("旧的台词");
        // A second start while the window is shown keeps the same window and only replaces its
        // text.
        assertSame(window, show("新的台词"));
        assertEquals("新的台词", window.textView.getText().toString());
    }

    @Test
    public void playCountsDownThenScrollsAndATapPauses() {
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        // The countdown shows 3, then 2, then 1, one step per 1000 ms, and its overlay is gone
        // once 3000 ms have passed.
        assertEquals("3", window.countdownText.getText().toString());
        idle(1000);
        assertEquals("2", window.countdownText.getText().toString());
        idle(1000);
        assertEquals("1", window.countdownText.getText().toString());
        idle(1000);
        assertNull(window.countdownOverlay);
        idle(500);
        assertTrue(window.scrollView.getScrollY() > 0);

        // A tap on the interceptor during scrolling pauses and offers the retry and continue
        // buttons.
        window.tapInterceptView.performClick();
        assertFalse(window.autoScrolling);
        assertNotNull(find(window.promptOverlay, "重新提词"));
        assertNotNull(find(window.promptOverlay, "继续提词"));
    }

    @Test
    public void reachingTheEndRewindsAndShowsTheOverlay() {
        FloatingWindowView window = show(script(3));
        window.centerPlayBtn.performClick();
        // Twenty seconds is far more than three short lines need. On reaching the end, the window
        // scrolls back to 0, stops, hides the tap interceptor and shows the prompt overlay.
        idle(20_000);
        assertFalse(window.autoScrolling);
        assertEquals(0, window.scrollView.getScrollY());
        assertNotNull(window.promptOverlay);
        assertEquals(View.GONE, window.tapInterceptView.getVisibility());
    }

    @Test
    public void aTapDuringTheCountdownReturnsToIdle() {
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        // The second click falls inside the countdown and cancels it, so even 5000 ms later
        // nothing has scrolled and play is offered again.
        window.centerPlayBtn.performClick();
        idle(5000);
        assertNull(window.countdownOverlay);
        assertFalse(window.autoScrolling);
        assertEquals(0, window.scrollView.getScrollY());
        assertEquals(View.VISIBLE, window.centerPlayBtn.getVisibility());
    }

    @Test
    public void continueResumesAndRetryRewindsWithACountdown() {
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        idle(3500);
        window.tapInterceptView.performClick();
        int pausedAt = window.scrollView.getScrollY();

        tap(window.promptOverlay, "继续提词");
        // Continue restarts scrolling at once with no countdown overlay, from where the pause left
        // it.
        assertNull(window.promptOverlay);
        assertNull(window.countdownOverlay);
        idle(300);
        assertTrue(window.scrollView.getScrollY() > pausedAt);

        window.tapInterceptView.performClick();
        tap(window.promptOverlay, "重新提词");
        // Retry goes back to the top and starts a fresh countdown at 3 before scrolling again.
        assertEquals(0, window.scrollView.getScrollY());
        assertEquals("3", window.countdownText.getText().toString());
        idle(3500);
        assertTrue(window.scrollView.getScrollY() > 0);
    }

    @Test
    public void skipMovesTheTextByOneHundredDp() {
        FloatingWindowView window = show(SCRIPT);
        window.scrollView.scrollTo(0, 500);
        window.skipForwardIcon.performClick();
        // Each skip moves by dpToPx(100): from 500, one skip forward gives 500 + step, and two
        // skips back then give 500 - step.
        assertEquals(500 + window.dpToPx(100), window.scrollView.getScrollY());
        window.skipBackIcon.performClick();
        window.skipBackIcon.performClick();
        assertEquals(500 - window.dpToPx(100), window.scrollView.getScrollY());
    }

    @Test
    public void lockHidesTheOtherControlsAndBlocksDragAndResize() {
        FloatingWindowView window = show(SCRIPT);
        assertEquals(R.drawable.ic_lock_open, shadowOf(window.lockIcon.getDrawable()).getCreatedFromResId());
        window.lockIcon.performClick();
        for (View control : new View[] {window.eyeIcon, window.rotateIcon, window.closeIcon, window.bottomBar, window.centerPlayBtn}) {
            assertEquals(View.GONE, control.getVisibility());
        }
        assertEquals(View.VISIBLE, window.lockIcon.getVisibility());
        assertEquals(R.drawable.ic_lock, shadowOf(window.lockIcon.getDrawable()).getCreatedFromResId());
        // A positive intrinsic width shows that the locked icon really loaded a drawable and not
        // an empty one.
        assertTrue(window.lockIcon.getDrawable().getIntrinsicWidth() > 0);

        WindowManager.LayoutParams params = window.windowLayoutParams;
        // While locked, the top bar does not consume a drag's down event and the resize handler
        // refuses, so the width stays at its starting 354 dp.
        assertFalse(touch(window.topBar, MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(window.handleResize(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertEquals(window.dpToPx(354), params.width);

        window.lockIcon.performClick();
        assertEquals(View.VISIBLE, window.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, window.centerPlayBtn.getVisibility());
        assertEquals(R.drawable.ic_lock_open, shadowOf(window.lockIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rotateTurnsInQuarterStepsAndKeepsTheWindowOnScreen() {
        FloatingWindowView window = show(SCRIPT);
        WindowManager.LayoutParams params = window.windowLayoutParams;
        // Puts the window far off screen so that the rotation has to pull it back inside.
        params.x = 5000;
        params.y = 5000;
        window.rotateIcon.performClick();
        assertEquals(90f, window.rootLayout.getRotation(), 0f);
        // At 90 degrees the window becomes 370 dp wide and 354 dp tall, and rootLayout is rotated
        // inside it.
        assertEquals(window.dpToPx(370), params.width);
        assertEquals(window.dpToPx(354), params.height);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // x is clamped to leave a 10 dp margin from the right edge: screenWidth - width -
        // dpToPx(10).
        assertEquals(screenWidth - params.width - window.dpToPx(10), params.x);
        assertTrue(params.y + params.height <= activity.getResources().getDisplayMetrics().heightPixels);
        // rootLayout only takes its new 354 x 370 dp size after the layout pass that idle(0) runs.
        idle(0);
        assertEquals(window.dpToPx(354), window.rootLayout.getWidth());
        assertEquals(window.dpToPx(370), window.rootLayout.getHeight());

        window.rotateIcon.performClick();
        window.rotateIcon.performClick();
        window.rotateIcon.performClick();
        // Four quarter turns bring the rotation back to 0 and the height back to 420 dp.
        assertEquals(0, window.rotationDegrees);
        assertEquals(window.dpToPx(420), params.height);
    }

    @Test
    public void theTopBarDragsAndTheHandleResizesAtEveryRotation() {
        FloatingWindowView window = show(SCRIPT);
        WindowManager.LayoutParams params = window.windowLayoutParams;
        params.x = 10;
        params.y = 20;
        assertTrue(touch(window.topBar, MotionEvent.ACTION_DOWN, 50, 50));
        assertTrue(touch(window.topBar, MotionEvent.ACTION_MOVE, 80, 90));
        // The window moves by the finger's movement: (80-50, 90-50) = (30, 40), so x goes from 10
        // to 40 and y from 20 to 60.
        assertEquals(40, params.x);
        assertEquals(60, params.y);

        params.x = 0;
        // x is reset to 0 so that each resize has room on screen.
        for (int rotation = 0; rotation < 360; rotation += 90) {
            int x = params.x;
            int y = params.y;
            int width = params.width;
            int height = params.height;
            assertTrue(touch(window.maximizeIcon, MotionEvent.ACTION_DOWN, 100, 100));
            // The handle moves +10 in x and +20 in y. When a side of the rotated window grows
            // toward the left or top, the window keeps its far edge fixed: its origin shifts by
            // the movement and that side shrinks by it. Otherwise the origin stays put and the
            // size grows.
            assertTrue(touch(window.maximizeIcon, MotionEvent.ACTION_MOVE, 110, 120));
            String at = "at " + rotation;
            // In x, the window's origin shifts and its width shrinks at 90 and 180 degrees; at 0
            // and 270 the width grows instead.
            if (rotation == 90 || rotation == 180) {
                assertEquals(at, x + 10, params.x);
                assertEquals(at, width - 10, params.width);
            } else {
                assertEquals(at, x, params.x);
                assertEquals(at, width + 10, params.width);
            }
            // In y, the window's origin shifts and its height shrinks at 180 and 270 degrees; at 0
            // and 90 the height grows instead.
            if (rotation == 270 || rotation == 180) {
                assertEquals(at, y + 20, params.y);
                assertEquals(at, height - 20, params.height);
            } else {
                assertEquals(at, y, params.y);
                assertEquals(at, height + 20, params.height);
            }
            window.rotateIcon.performClick();
        }
    }

    @Test
    public void dragAndResizeStayWithinTheScreenAndTheMinimumSize() {
        FloatingWindowView window = show(SCRIPT);
        WindowManager.LayoutParams params = window.windowLayoutParams;
        touch(window.topBar, MotionEvent.ACTION_DOWN, 50, 50);
        // A drag to (-900, 5000) is clamped, so x stops at 0 and y stops where the window's bottom
        // meets the screen's bottom.
        touch(window.topBar, MotionEvent.ACTION_MOVE, -900, 5000);
        assertEquals(0, params.x);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - window.getHeight(), params.y);

        touch(window.maximizeIcon, MotionEvent.ACTION_DOWN, 300, 300);
        touch(window.maximizeIcon, MotionEvent.ACTION_MOVE, -900, -900);
        // Shrinking far past the limit stops at a 200 dp minimum in both width and height.
        assertEquals(window.dpToPx(200), params.width);
        assertEquals(window.dpToPx(200), params.height);
    }

    @Test
    public void eyeSettingsAndCloseIcons() {
        FloatingWindowView window = show(SCRIPT);
        window.eyeIcon.performClick();
        // Hiding the text makes the scroll view INVISIBLE but the red line GONE.
        assertEquals(View.INVISIBLE, window.scrollView.getVisibility());
        assertEquals(View.GONE, window.redLine.getVisibility());
        assertEquals(R.drawable.ic_eye_off, shadowOf(window.eyeIcon.getDrawable()).getCreatedFromResId());
        window.eyeIcon.performClick();
        assertEquals(View.VISIBLE, window.scrollView.getVisibility());
        assertEquals(R.drawable.ic_eye, shadowOf(window.eyeIcon.getDrawable()).getCreatedFromResId());

        window.settingsIcon.performClick();
        Intent front = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        // The settings icon brings the existing MainActivity forward, because the intent sets
        // REORDER_TO_FRONT, instead of starting a new activity.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        window.closeIcon.performClick();
        // The window is detached only once the main looper has run.
        idle(0);
        assertFalse(window.isAttachedToWindow());
        assertNull(activity.floatingWindow);
    }

    @Test
    public void settingsRestyleTheShownWindowAtOnce() {
        FloatingWindowView window = show(SCRIPT);
        ((SeekBar) setting("速度")).setProgress(80);
        ((SeekBar) setting("字号 (sp)")).setProgress(30);
        ((SeekBar) setting("倒计时 (秒)")).setProgress(0);
        ((SeekBar) setting("背景不透明度 (%)")).setProgress(50);
        ((CheckBox) find(activity.settingsScreen, "红色提示线")).setChecked(false);
        tap(setting("对齐"), "中");
        assertEquals(80f, window.scrollSpeed, 0f);
        // A text size of 30 sp gives 30 times the scaled density in pixels.
        assertEquals(30f * activity.getResources().getDisplayMetrics().scaledDensity, window.textView.getTextSize(), 0.01f);
        assertEquals(0, window.countdownSeconds);
        // 50% opacity gives an alpha of 127, from 255 * 0.5 = 127.5 rounded down; the shift by 24
        // bits reads the alpha byte of the colour.
        assertEquals(127, ((android.graphics.drawable.GradientDrawable) window.getBackground()).getColor().getDefaultColor() >>> 24);
        assertEquals(View.GONE, window.redLine.getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL, window.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // With the countdown at 0 seconds, play starts scrolling at once and shows no countdown
        // overlay.
        window.centerPlayBtn.performClick();
        assertNull(window.countdownOverlay);
        assertTrue(window.autoScrolling);
    }

    @Test
    public void switchingModeWhilePlayingPausesAndNewTextReturnsToIdle() {
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        idle(3500);
        ((RadioGroup) setting("模式")).check(2);
        assertEquals(1, window.promptMode);
        assertFalse(window.autoScrolling);
        assertNotNull(window.promptOverlay);

        // New text while the window is paused clears the overlay, scrolls back to the top and
        // offers play again.
        show("新的台词");
        assertNull(window.promptOverlay);
        assertEquals(0, window.scrollView.getScrollY());
        assertEquals(View.VISIBLE, window.centerPlayBtn.getVisibility());
    }

    @Test
    public void aiVoiceFollowsTheReaderAndSkipsLines() {
        grantAiPermissions();
        tap(setting("模式"), "AI语音");
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        assertTrue(window.autoScrolling);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer is started with partial results requested, which is how reading progress
        // updates while the reader is still speaking.
        assertTrue(shadowOf(recognizer).getLastRecognizerIntent().getBooleanExtra("android.speech.extra.PARTIAL_RESULTS", false));

        Bundle heard = new Bundle();
        // The first candidate does not occur in the script and the second does, so the match comes
        // from "第3行".
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("没有这句", "第3行")));
        shadowOf(recognizer).triggerOnPartialResults(heard);
        // The read position lands just after the matched text: its index plus its three
        // characters.
        int end = SCRIPT.indexOf("第3行") + 3;
        assertEquals(end, dimmedUpTo(window.textView));

        shadowOf(recognizer).triggerOnResults(heard);
        // A final result fixes utteranceStart at that point. A later partial result for an earlier
        // line then leaves readPosition where it was, so progress does not move backward.
        assertEquals(end, activity.utteranceStart);
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("第1行")));
        shadowOf(recognizer).triggerOnPartialResults(heard);
        assertEquals(end, activity.readPosition);

        window.skipForwardIcon.performClick();
        // In this mode a forward skip moves to the start of the next line, here the fourth line,
        // instead of scrolling by 100 dp.
        assertEquals(SCRIPT.indexOf("第4行"), dimmedUpTo(window.textView));
        window.skipBackIcon.performClick();
        window.skipBackIcon.performClick();
        // Two backward skips from the start of the fourth line reach the start of the second line.
        assertEquals(SCRIPT.indexOf("第2行"), dimmedUpTo(window.textView));

        window.tapInterceptView.performClick();
        assertFalse(window.autoScrolling);
        tap(window.promptOverlay, "重新提词");
        // Retry in AI voice mode clears the reading to 0 and resumes listening at once, with no
        // countdown, and the tap interceptor stays visible.
        assertEquals(0, activity.readPosition);
        assertEquals(0, dimmedUpTo(window.textView));
        assertTrue(window.autoScrolling);
        assertEquals(View.VISIBLE, window.tapInterceptView.getVisibility());
        window.tapInterceptView.performClick();
        tap(window.promptOverlay, "继续提词");
        assertTrue(window.autoScrolling);
        assertEquals(View.VISIBLE, window.tapInterceptView.getVisibility());
    }

    @Test
    public void theGuideShowsRealStateAndStartsOnlyWhenBothAreGranted() {
        tap(setting("模式"), "AI语音");
        FloatingWindowView window = show(SCRIPT);
        window.centerPlayBtn.performClick();
        FloatingPermissionGuideView guide = activity.permissionGuide;
        // Without microphone or accessibility permission, play opens the guide and does not start.
        assertTrue(guide.isAttachedToWindow());
        assertFalse(window.autoScrolling);
        assertEquals("未开启", guide.micStatusView.getText().toString());

        guide.micButtonView.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        guide.accessibilityButtonView.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The guide re-reads both permissions when its window regains focus, as happens on
        // returning from the system settings.
        guide.dispatchWindowFocusChanged(true);
        assertEquals("已开启", guide.micStatusView.getText().toString());
        assertFalse(guide.micButtonView.isEnabled());
        // The start button cannot close the guide while a permission is still missing.
        tap(guide, "请先开启以上权限");
        assertTrue(guide.isAttachedToWindow());

        grantAiPermissions();
        guide.dispatchWindowFocusChanged(true);
        // Once both permissions are granted, the start label changes, and tapping it closes the
        // guide, returns to the settings screen and starts playing.
        tap(guide, "开始使用");
        assertFalse(guide.isAttachedToWindow());
        assertTrue(activity.settingsScreen.isAttachedToWindow());
        assertTrue(window.autoScrolling);
    }

    @Test
    public void skipAndCloseLeaveTheGuideWithoutPlaying() {
        tap(setting("模式"), "AI语音");
        FloatingWindowView window = show(SCRIPT);
        // Both exits (the skip text and the close mark) are tried in turn. Play is pressed again
        // each time, so the guide opens anew for each exit.
        for (String exit : new String[] {"暂不开启，继续使用", "✕"}) {
            window.centerPlayBtn.performClick();
            FloatingPermissionGuideView guide = activity.permissionGuide;
            tap(guide, exit);
            assertFalse(guide.isAttachedToWindow());
            assertTrue(activity.settingsScreen.isAttachedToWindow());
            assertFalse(window.autoScrolling);
        }
    }
}
