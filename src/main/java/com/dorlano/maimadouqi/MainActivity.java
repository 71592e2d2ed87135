/*
 * Builds its settings form in code and keeps every setting in a field, pushing each change into
 * the floating window only while one is open. Start checks the script and the overlay permission,
 * then either creates the window and wires its callbacks or just replaces the window's text. In AI
 * voice mode the window's callbacks go through a permission check and then to a speech recognizer.
 * The recognizer's results move readPosition by finding the recognized text in the window's
 * content. Closing the window destroys the recognizer and clears floatingWindow.
 */
package com.dorlano.maimadouqi;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Layout;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.garretix.FloatingPermissionGuideView;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import kotlin.Unit;

/**
 * The launcher screen: the script, the prompter settings and the start button. It shows the
 * floating prompter window and answers every callback of that window, including the AI voice mode
 * with its permission guide and speech recognition.
 */
public class MainActivity extends Activity {

    public EditText scriptInput;
    public ScrollView settingsScreen;
    public FloatingWindowView floatingWindow;
    public FloatingPermissionGuideView permissionGuide;
    /**
     * Created on the first startListening and reused for later utterances; closeWindow destroys it
     * and clears the field, so the next start builds a fresh one.
     */
    public SpeechRecognizer recognizer;
    /** Where the reader is in the script, and where the utterance being recognised began. */
    public int readPosition;
    public int utteranceStart;

    /**
     * Index into the mode choice: 0 for scrolling, 1 for AI voice, which is the value
     * listenAgainWhilePlaying tests.
     */
    public int promptMode;
    /**
     * These defaults seed the sliders below and the window's setup, so each must lie inside its
     * slider's range.
     */
    public int speed = 50;
    public int textSize = 22;
    public int countdown = 3;
    public int opacityPercent = 87;
    public boolean redLine = true;
    public int alignment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        form.setPadding(pad, pad, pad, pad);

        scriptInput = new EditText(this);
        scriptInput.setHint("在这里输入提词内容");
        scriptInput.setMinLines(5);
        scriptInput.setGravity(Gravity.TOP | Gravity.START);
        form.addView(scriptInput);

        Button start = new Button(this);
        start.setText("开始提词");
        start.setOnClickListener(v -> onStartTap());
        form.addView(start);

        // Each control writes its field first and forwards to the window only if one is open;
        // otherwise showWindow hands the stored value over when it creates the window.
        form.addView(choice("模式", new String[] {"滚动", "AI语音"}, promptMode, mode -> {
            promptMode = mode;
            if (floatingWindow != null) {
                floatingWindow.setPromptMode(mode);
            }
        }));
        form.addView(slider("速度", 1, 100, speed, value -> {
            speed = value;
            style(null, (float) value, null, null, null);
        }));
        form.addView(slider("字号 (sp)", 12, 60, textSize, value -> {
            textSize = value;
            style((float) value, null, null, null, null);
        }));
        form.addView(slider("倒计时 (秒)", 0, 10, countdown, value -> {
            countdown = value;
            style(null, null, null, value, null);
        }));
        // The window takes opacity as a fraction, so the slider's 87 becomes 0.87f.
        form.addView(slider("背景不透明度 (%)", 0, 100, opacityPercent, value -> {
            opacityPercent = value;
            style(null, null, value / 100f, null, null);
        }));
        CheckBox redLineBox = new CheckBox(this);
        redLineBox.setText("红色提示线");
        redLineBox.setChecked(redLine);
        redLineBox.setOnCheckedChangeListener((box, checked) -> {
            redLine = checked;
            style(null, null, null, null, checked);
        });
        form.addView(redLineBox);
        form.addView(choice("对齐", new String[] {"两端", "左", "中", "右"}, alignment, align -> {
            alignment = align;
            if (floatingWindow != null) {
                floatingWindow.setTextAlign(align);
            }
        }));

        // The form is kept in a field because checkAiPermissions swaps the content view to the
        // permission guide, and the guide's dismiss handler restores this screen.
        settingsScreen = new ScrollView(this);
        settingsScreen.addView(form);
        setContentView(settingsScreen);
    }

    public void onStartTap() {
        String script = scriptInput.getText().toString();
        if (script.trim().isEmpty()) {
            Toast.makeText(this, "请先输入提词内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without overlay permission the window cannot be added, so the user is sent to this app's
        // permission page and must tap start again after granting it.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        // An open window is reused: only its text changes and the reading position goes back to
        // the start.
        if (floatingWindow != null) {
            floatingWindow.setContent(script);
            readPosition = 0;
            return;
        }
        showWindow(script);
    }

    private void showWindow(String script) {
        // The window and its WindowManager both come from the application context, and closeWindow
        // fetches the manager the same way when removing it.
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        FloatingWindowView window = new FloatingWindowView(getApplicationContext());
        // The size that rotate() gives the window at 0 degrees.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(window.dpToPx(354), window.dpToPx(420),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // The first argument is the script up to its first newline, e.g. "Hello\nworld" gives
        // "Hello"; the limit of 2 stops splitting after that newline.
        window.setup(script.split("\n", 2)[0], script, textSize, -1, -14803426, opacityPercent / 100f, speed, countdown,
                redLine, params, windowManager, this::bringToFront, this::closeWindow, () -> {
                    window.toggleTextVisibility();
                    return Unit.INSTANCE;
                });
        window.setPromptMode(promptMode);
        window.setTextAlign(alignment);
        // These callbacks route the window's voice controls to the permission check, the
        // recognizer and skipLine; restart clears readPosition first, so startListening also sets
        // utteranceStart to 0.
        window.setOnAiCheckPermission(this::checkAiPermissions);
        window.setOnAiVoiceStart(this::startListening);
        window.setOnAiVoicePause(this::stopListening);
        window.setOnAiRestart(() -> {
            readPosition = 0;
            return startListening();
        });
        window.setOnAiSkipBack(() -> skipLine(-1));
        window.setOnAiSkipForward(() -> skipLine(1));
        // The field is set and readPosition cleared before addView, so every callback the shown
        // window fires finds both ready.
        floatingWindow = window;
        readPosition = 0;
        windowManager.addView(window, params);
    }

    /**
     * Each setting is forwarded alone, with every other argument null, and only while a window
     * exists.
     */
    private void style(Float size, Float scrollSpeed, Float alpha, Integer countdownSeconds, Boolean showRedLine) {
        if (floatingWindow != null) {
            floatingWindow.applyStyle(size, null, null, alpha, scrollSpeed, countdownSeconds, showRedLine, null);
        }
    }

    /**
     * REORDER_TO_FRONT moves an existing instance of this activity to the top of its task instead
     * of creating another one.
     */
    private Unit bringToFront() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        return Unit.INSTANCE;
    }

    /**
     * Clearing floatingWindow last lets onStartTap create a new window next time, and follow
     * ignores any result once the field is null.
     */
    private Unit closeWindow() {
        if (floatingWindow != null) {
            if (recognizer != null) {
                recognizer.destroy();
                recognizer = null;
            }
            floatingWindow.stopAndReset();
            ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(floatingWindow);
            floatingWindow = null;
        }
        return Unit.INSTANCE;
    }

    public boolean micGranted() {
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of flattened component names, or
     * null when none was ever enabled; parsing each entry with unflattenFromString matches both
     * the short and the fully qualified class form.
     */
    public boolean accessibilityGranted() {
        String enabled = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(this, PrompterAccessibilityService.class);
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                if (service.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With both permissions the window starts AI playback at once; otherwise this activity comes
     * to the front and shows the guide in place of the settings form.
     */
    private Unit checkAiPermissions() {
        boolean mic = micGranted();
        boolean accessibility = accessibilityGranted();
        if (mic && accessibility) {
            floatingWindow.beginAiPlayback();
            return Unit.INSTANCE;
        }
        bringToFront();
        FloatingPermissionGuideView guide = new FloatingPermissionGuideView(this);
        guide.setOnOpenMicPermission(() -> {
            requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);
            return Unit.INSTANCE;
        });
        guide.setOnOpenAccessibility(() -> {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            return Unit.INSTANCE;
        });
        // Returning from the system settings or the permission dialog re-reads both grants, so the
        // guide shows the current state.
        guide.setOnWindowFocusRegained(() -> {
            guide.updateStates(micGranted(), accessibilityGranted());
            return Unit.INSTANCE;
        });
        guide.setOnDismiss(() -> {
            permissionGuide = null;
            setContentView(settingsScreen);
            // Playback starts only if both grants now hold and the window was not closed while the
            // guide was open.
            if (micGranted() && accessibilityGranted() && floatingWindow != null) {
                floatingWindow.beginAiPlayback();
            }
            return Unit.INSTANCE;
        });
        guide.setStateAndRebuild(mic, accessibility);
        permissionGuide = guide;
        setContentView(guide);
        return Unit.INSTANCE;
    }

    /**
     * Each call starts one recognition session; utteranceStart is pinned to the current position,
     * so the whole utterance, partial results included, is searched for from the same offset.
     */
    private Unit startListening() {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(new SpeechFollower());
        }
        utteranceStart = readPosition;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // Partial results let the highlight advance while the reader is still speaking.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
        return Unit.INSTANCE;
    }

    private Unit stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
        return Unit.INSTANCE;
    }

    /** Moves the reading position to the start of the previous (-1) or next (1) laid-out line. */
    private Unit skipLine(int step) {
        // getLayout is null until the text view has been laid out, and until then skipping does
        // nothing.
        Layout layout = floatingWindow.textView.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(readPosition) + step;
            readPosition = layout.getLineStart(Math.max(0, Math.min(line, layout.getLineCount() - 1)));
            // Resetting utteranceStart makes the next recognized text be looked for from the new
            // line rather than the old one.
            utteranceStart = readPosition;
            floatingWindow.highlightProgress(readPosition);
        }
        return Unit.INSTANCE;
    }

    /**
     * Candidates are tried in the recognizer's order; the first that occurs in the content at or
     * after utteranceStart moves readPosition to just past it.
     */
    private void follow(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts == null || floatingWindow == null) {
            return;
        }
        for (String text : texts) {
            // Empty text is skipped because indexOf with an empty string would match at
            // utteranceStart itself.
            int found = text.isEmpty() ? -1 : floatingWindow.contentText.indexOf(text, utteranceStart);
            if (found >= 0) {
                // Example: content "ABCDEF", utteranceStart 1 and text "CD" give found 2 and
                // readPosition 4; with no match readPosition stays where it was.
                readPosition = found + text.length();
                floatingWindow.highlightProgress(readPosition);
                return;
            }
        }
    }

    private void listenAgainWhilePlaying() {
        // A recognition session ends after each utterance or error, so listening restarts only
        // while the window is auto-scrolling in AI voice mode (promptMode 1).
        if (floatingWindow != null && floatingWindow.autoScrolling && floatingWindow.promptMode == 1) {
            startListening();
        }
    }

    private class SpeechFollower implements RecognitionListener {
        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onEvent(int eventType, Bundle params) { }

        @Override
        public void onPartialResults(Bundle partialResults) {
            follow(partialResults);
        }

        @Override
        public void onResults(Bundle results) {
            follow(results);
            listenAgainWhilePlaying();
        }

        @Override
        public void onError(int error) {
            // An error leads to the same restart as a finished utterance, but without moving the
            // position.
            listenAgainWhilePlaying();
        }
    }

    private LinearLayout labelled(String label) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(label);
        row.addView(title);
        return row;
    }

    /**
     * The initial progress is set before the listener is attached, so building the form never
     * fires onChange.
     */
    private LinearLayout slider(String label, int min, int max, int value, IntConsumer onChange) {
        LinearLayout row = labelled(label);
        SeekBar bar = new SeekBar(this);
        bar.setMin(min);
        bar.setMax(max);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChange.accept(progress);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        row.addView(bar);
        return row;
    }

    /**
     * Button ids are index plus one, e.g. option "中" at index 2 has id 3 and reports 2; the
     * initial check is made before the listener is attached, so it does not call onChange.
     */
    private LinearLayout choice(String label, String[] options, int selected, IntConsumer onChange) {
        LinearLayout row = labelled(label);
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(options[i]);
            group.addView(button);
        }
        group.check(selected + 1);
        group.setOnCheckedChangeListener((g, id) -> onChange.accept(id - 1));
        row.addView(group);
        return row;
    }

    /**
     * The cast truncates: 16 dp at density 2.75 gives 44 px, and 5 dp at 1.5 gives 7 (7.5 cut
     * down).
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
