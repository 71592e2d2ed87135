/*
 * A full-screen Android view that shows two permission cards, one for the microphone and one for
 * accessibility, plus a start button, a skip link and a close icon. It reports taps to the host
 * only through nullable callbacks and never checks or requests permissions itself. The host sets
 * micGranted and accessibilityGranted, then calls setStateAndRebuild to build the page from
 * scratch, or updateStates to restyle the views it already has. buildContent keeps references to
 * each card's status label and action button, and to the start button, so that refreshViews can
 * change them later. onWindowFocusChanged fires onWindowFocusRegained so the host can re-check the
 * grants and push the new values back in.
 */
package app.garretix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only constructor takes just a Context, so the view cannot be inflated from an XML layout,
 * which needs a constructor that also takes an AttributeSet. The lint warning for this is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
@SourceDebugExtension({"SMAP\nFloatingPermissionGuideView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FloatingPermissionGuideView.kt\ncom/example/app/FloatingPermissionGuideView\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,404:1\n1#2:405\n*E\n"})
public final class FloatingPermissionGuideView extends FrameLayout {
    // The companion holds no members, so nothing is reached through this field.
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Runs only through openAccessibilityIfNeeded, and only while accessibilityGranted is false. A
    // null value makes the card's button do nothing.
    @Nullable
    public Function0<Unit> onOpenAccessibility;
    // Runs only through openMicPermissionIfNeeded, and only while micGranted is false.
    @Nullable
    public Function0<Unit> onOpenMicPermission;
    // Both flags are read by buildContent, refreshViews and the click handlers. Writing them
    // directly changes which clicks act, but it does not restyle anything until refreshViews or
    // buildContent runs.
    public boolean micGranted;
    public boolean accessibilityGranted;

    // These view references stay null until buildContent runs. refreshViews skips each one that is
    // still null, so calling it before the first build changes nothing.
    @Nullable
    public TextView micStatusView;

    @Nullable
    public TextView micButtonView;

    @Nullable
    public TextView accessibilityStatusView;

    @Nullable
    public TextView accessibilityButtonView;

    @Nullable
    public TextView startButtonView;

    // The close icon, the skip link and the start button all share this one callback. The start
    // button fires it only when both permissions are granted.
    @Nullable
    public Function0<Unit> onDismiss;

    // Fired each time the window gains focus, never when it loses it.
    @Nullable
    public Function0<Unit> onWindowFocusRegained;

    // The colours are packed signed ARGB ints, passed straight to setColor and setTextColor. A few
    // backgrounds elsewhere use literal ints instead of these constants.
    public static final int colorWhite = -1;
    public static final int colorAccent = -9737232;
    public static final int colorEnabledText = -13318311;
    public static final int colorWarning = -27392;
    public static final int colorSurface = -657929;
    public static final int colorTitle = -14935010;
    public static final int colorBody = -7434605;

    // The constructor adds no child views. The page stays empty until buildContent or
    // setStateAndRebuild is called.
    public FloatingPermissionGuideView(@NotNull Context context) {
        super(context);
    }

    // Converts a dp value to pixels for the page layout.
    public static final int dpToPx(float density, int dp) {
        // The cast truncates toward zero. With density 2.625, 10 dp gives 26.25 and becomes 26 px,
        // and 16 dp gives exactly 42 px.
        return (int) ((float) dp * density);
    }

    @Nullable
    public final Function0<Unit> getOnOpenMicPermission() {
        return this.onOpenMicPermission;
    }

    public final void setOnOpenMicPermission(@Nullable Function0<Unit> callback) {
        this.onOpenMicPermission = callback;
    }

    @Nullable
    public final Function0<Unit> getOnOpenAccessibility() {
        return this.onOpenAccessibility;
    }

    public final void setOnOpenAccessibility(@Nullable Function0<Unit> callback) {
        this.onOpenAccessibility = callback;
    }

    @Nullable
    public final Function0<Unit> getOnDismiss() {
        return this.onDismiss;
    }

    public final void setOnDismiss(@Nullable Function0<Unit> callback) {
        this.onDismiss = callback;
    }

    @Nullable
    public final Function0<Unit> getOnWindowFocusRegained() {
        return this.onWindowFocusRegained;
    }

    public final void setOnWindowFocusRegained(@Nullable Function0<Unit> callback) {
        this.onWindowFocusRegained = callback;
    }

    // The clicked view is ignored. The card's button just forwards to the lambda passed into
    // createPermissionCard.
    public static final void invokeOnClick(Function0<Unit> action, View view) {
        action.invoke();
    }

    public static final Unit openMicPermissionIfNeeded(FloatingPermissionGuideView guideView) {
        // The flag is checked here as well as by the button's enabled state, so a granted
        // permission never reopens its screen even if the handler is called directly.
        if (!guideView.micGranted && guideView.onOpenMicPermission != null) {
            Function0<Unit> callback = guideView.onOpenMicPermission;
            callback.invoke();
        }

        return Unit.INSTANCE;
    }

    // Converts a dp value to pixels for a permission card.
    public static final int cardDpToPx(float density, int dp) {
        // This uses the same truncating formula as dpToPx, only for the card layout.
        return (int) ((float) dp * density);
    }

    public static final Unit openAccessibilityIfNeeded(FloatingPermissionGuideView guideView) {
        if (!guideView.accessibilityGranted && guideView.onOpenAccessibility != null) {
            Function0<Unit> callback = guideView.onOpenAccessibility;
            callback.invoke();
        }

        return Unit.INSTANCE;
    }

    public static final void onStartClick(FloatingPermissionGuideView guideView, View it) {
        // The start button's listener is always attached, so its gate lives here. While either
        // flag is false, a tap does nothing even though the button is enabled.
        if (guideView.micGranted && guideView.accessibilityGranted && guideView.onDismiss != null) {
            Function0<Unit> callback = guideView.onDismiss;
            callback.invoke();
        }
    }

    // Unlike the start button, the skip link dismisses without checking either permission.
    public static final void onSkipClick(FloatingPermissionGuideView guideView, View it) {
        if (guideView.onDismiss != null) {
            Function0<Unit> callback = guideView.onDismiss;
            callback.invoke();
        }
    }

    // This handler is identical to onSkipClick, so closing and skipping both end in the same
    // onDismiss call.
    public static final void onCloseClick(FloatingPermissionGuideView guideView, View it) {
        if (guideView.onDismiss != null) {
            Function0<Unit> callback = guideView.onDismiss;
            callback.invoke();
        }
    }

    private final int getStatusBarHeight() {
        Resources resources = this.getResources();
        // getIdentifier returns 0 when the platform dimension is missing. In that case the height
        // falls back to 0 and only the 16 dp of top padding remains.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    // The method appends a ScrollView to this view every time it runs. Calling it twice without
    // removeAllViews stacks two pages on top of each other, so setStateAndRebuild clears the
    // children first.
    public final void buildContent() {
        Context context = this.getContext();
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        this.setBackgroundColor(colorWhite);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The top padding is 0 because the top bar below adds the status-bar offset itself.
        content.setPadding(dpToPx(density, 24), dpToPx(density, 0), dpToPx(density, 24), dpToPx(density, 24));
        FrameLayout topBar = new FrameLayout(context);
        // For example, a 63 px status bar at density 2.625 gives 63 + 42 = 105 px above the close
        // icon.
        int topPadding = this.getStatusBarHeight() + dpToPx(density, 16);
        topBar.setPadding(0, topPadding, 0, dpToPx(density, 8));
        TextView closeIcon = new TextView(context);
        closeIcon.setText("✕");
        closeIcon.setTextColor(colorTitle);
        closeIcon.setTextSize(20.0F);
        closeIcon.setPadding(dpToPx(density, 8), dpToPx(density, 8), dpToPx(density, 8), dpToPx(density, 8));
        closeIcon.setOnClickListener((v) -> onCloseClick(this, v));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        topBar.addView(closeIcon, closeParams);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(topBar, topParams);
        TextView title = new TextView(context);
        title.setText("AI语音模式需要以下权限");
        title.setTextColor(colorTitle);
        title.setTextSize(24.0F);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dpToPx(density, 16);
        titleParams.bottomMargin = dpToPx(density, 8);
        content.addView(title, titleParams);
        TextView subtitle = new TextView(context);
        subtitle.setText("开启后，录像时AI语音识别可以正常工作");
        subtitle.setTextColor(colorBody);
        subtitle.setTextSize(15.0F);
        subtitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.bottomMargin = dpToPx(density, 32);
        content.addView(subtitle, subtitleParams);
        // The card's label and colours come from micGranted as it stands at build time. Later
        // changes reach the card only through refreshViews or a rebuild.
        Pair<View, Pair<TextView, TextView>> mPair = this.createPermissionCard("1", "录音权限", "AI语音模式需要使用麦克风来识别您的语音，从而实时跟踪朗读进度", this.micGranted, this.micGranted ? "已开启" : "去开启", () -> openMicPermissionIfNeeded(this));
        // createPermissionCard returns (card, (status, button)).
        this.micStatusView = mPair.getSecond().getFirst();
        this.micButtonView = mPair.getSecond().getSecond();
        View mCardView = mPair.getFirst();
        LinearLayout.LayoutParams mCardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mCardParams.bottomMargin = dpToPx(density, 16);
        content.addView(mCardView, mCardParams);
        // The accessibility card is built the same way. Its bottom margin of 40 dp separates it
        // from the start button.
        Pair<View, Pair<TextView, TextView>> aPair = this.createPermissionCard("2", "辅助功能权限", "开启后，使用其他App录像时，语音识别不会被系统静音。\n\n开启路径：系统设置 → 无障碍 → 已下载的应用 → 找到「抖七提词器」→ 打开开关", this.accessibilityGranted, this.accessibilityGranted ? "已开启" : "去开启", () -> openAccessibilityIfNeeded(this));
        this.accessibilityStatusView = aPair.getSecond().getFirst();
        this.accessibilityButtonView = aPair.getSecond().getSecond();
        View aCardView = aPair.getFirst();
        LinearLayout.LayoutParams aCardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        aCardParams.bottomMargin = dpToPx(density, 40);
        content.addView(aCardView, aCardParams);
        TextView startBtn = new TextView(context);
        // This uses the same rule as onStartClick and refreshViews: the button counts as active
        // only when both flags are true.
        boolean canStart = this.micGranted && this.accessibilityGranted;
        startBtn.setText(canStart ? "开始使用" : "请先开启以上权限");
        startBtn.setTextColor(colorWhite);
        startBtn.setTextSize(17.0F);
        startBtn.setTypeface(Typeface.DEFAULT_BOLD);
        startBtn.setGravity(Gravity.CENTER);
        startBtn.setPadding(0, dpToPx(density, 16), 0, dpToPx(density, 16));
        GradientDrawable startBtnBg = new GradientDrawable();
        startBtnBg.setCornerRadius((float) dpToPx(density, 12));
        // The inactive background is a literal colour, not one of the named constants, and
        // refreshViews repeats the same literal.
        startBtnBg.setColor(canStart ? colorAccent : -11184811);
        startBtn.setBackground(startBtnBg);
        startBtn.setOnClickListener((v) -> onStartClick(this, v));
        this.startButtonView = startBtn;
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(startBtn, startParams);
        TextView skipBtn = new TextView(context);
        skipBtn.setText("暂不开启，继续使用");
        skipBtn.setTextColor(colorBody);
        skipBtn.setTextSize(14.0F);
        skipBtn.setGravity(Gravity.CENTER);
        skipBtn.setPadding(0, dpToPx(density, 20), 0, dpToPx(density, 20));
        skipBtn.setOnClickListener((v) -> onSkipClick(this, v));
        LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(skipBtn, skipParams);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(colorWhite);
        // fillViewport stretches the content to at least the scroll view's height, so a short page
        // still fills the screen with the white background.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // The method restyles the five stored views without rebuilding, so the view tree, listeners
    // and layout params stay as they are. Each call creates fresh GradientDrawables rather than
    // changing the existing ones.
    public final void refreshViews() {
        Context context = this.getContext();
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;

        // The two status labels use the same text and colour mapping as createPermissionCard, so a
        // refresh looks identical to a fresh build with the same flags.
        TextView micStatus = this.micStatusView;
        if (micStatus != null) {
            micStatus.setText(this.micGranted ? "已开启" : "未开启");
            micStatus.setTextColor(this.micGranted ? colorEnabledText : colorWarning);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) refreshDpToPx(density, 6));
            background.setColor(this.micGranted ? 640993113 : 654284032);
            micStatus.setBackground(background);
        }

        TextView micButton = this.micButtonView;
        if (micButton != null) {
            micButton.setText(this.micGranted ? "已开启" : "去开启");
            micButton.setTextColor(this.micGranted ? colorEnabledText : colorWhite);
            // Disabling the button stops it taking taps once granted. openMicPermissionIfNeeded
            // also checks the flag on its own.
            micButton.setEnabled(!this.micGranted);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) refreshDpToPx(density, 10));
            background.setColor(this.micGranted ? 640993113 : colorAccent);
            micButton.setBackground(background);
        }

        TextView accessibilityStatus = this.accessibilityStatusView;
        if (accessibilityStatus != null) {
            accessibilityStatus.setText(this.accessibilityGranted ? "已开启" : "未开启");
            accessibilityStatus.setTextColor(this.accessibilityGranted ? colorEnabledText : colorWarning);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) refreshDpToPx(density, 6));
            background.setColor(this.accessibilityGranted ? 640993113 : 654284032);
            accessibilityStatus.setBackground(background);
        }

        TextView accessibilityButton = this.accessibilityButtonView;
        if (accessibilityButton != null) {
            accessibilityButton.setText(this.accessibilityGranted ? "已开启" : "去开启");
            accessibilityButton.setTextColor(this.accessibilityGranted ? colorEnabledText : colorWhite);
            accessibilityButton.setEnabled(!this.accessibilityGranted);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) refreshDpToPx(density, 10));
            background.setColor(this.accessibilityGranted ? 640993113 : colorAccent);
            accessibilityButton.setBackground(background);
        }

        // Only the start button's text and background change here. Its text colour, enabled state
        // and listener are left as buildContent set them.
        boolean canStart = this.micGranted && this.accessibilityGranted;

        TextView startButton = this.startButtonView;
        if (startButton != null) {
            startButton.setText(canStart ? "开始使用" : "请先开启以上权限");
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) refreshDpToPx(density, 12));
            background.setColor(canStart ? colorAccent : -11184811);
            startButton.setBackground(background);
        }
    }

    // This updates the flags and restyles the existing views. The page must already have been
    // built for any view to change.
    public final void updateStates(boolean micOk, boolean a11yOk) {
        this.micGranted = micOk;
        this.accessibilityGranted = a11yOk;
        this.refreshViews();
    }

    // This path discards every child and builds the page again from the new flags, so the scroll
    // position and any view state are lost.
    public final void setStateAndRebuild(boolean micOk, boolean a11yOk) {
        this.micGranted = micOk;
        this.accessibilityGranted = a11yOk;
        // This must run before buildContent, which appends a new ScrollView rather than replacing
        // the old one.
        this.removeAllViews();
        this.buildContent();
    }

    // Converts a dp value to pixels when refreshing the state views.
    public static final int refreshDpToPx(float density, int dp) {
        return (int) ((float) dp * density);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The callback runs only on a gain of focus and only when it is set. The superclass call
        // always runs first.
        if (hasWindowFocus && this.onWindowFocusRegained != null) {
            Function0<Unit> callback = this.onWindowFocusRegained;
            callback.invoke();
        }
    }

    // Builds one permission card; returns the card with its status label and action button.
    public final Pair<View, Pair<TextView, TextView>> createPermissionCard(String stepNum, String title, String desc, boolean granted, String buttonText, Function0<Unit> onClickButton) {
        // Each call builds a new, unattached card with the density read at that moment. The caller
        // adds the card to a parent and stores the returned label and button.
        Context context = this.getContext();
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(colorSurface);
        cardBg.setCornerRadius((float) cardDpToPx(density, 16));
        card.setBackground(cardBg);
        card.setPadding(cardDpToPx(density, 20), cardDpToPx(density, 20), cardDpToPx(density, 20), cardDpToPx(density, 20));
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        // The step number sits in a filled accent-coloured badge at the left of the header row.
        TextView stepCircle = new TextView(context);
        stepCircle.setText(stepNum);
        stepCircle.setTextColor(colorWhite);
        stepCircle.setTextSize(13.0F);
        stepCircle.setTypeface(Typeface.DEFAULT_BOLD);
        stepCircle.setGravity(Gravity.CENTER);
        // Fixed square size. With the oval shape, it draws a circle.
        int circleSize = cardDpToPx(density, 24);
        GradientDrawable circleBg = new GradientDrawable();
        circleBg.setShape(GradientDrawable.OVAL);
        circleBg.setColor(colorAccent);
        stepCircle.setBackground(circleBg);
        // Zero padding keeps the number centred inside the fixed square instead of being pushed
        // off-centre by the default padding.
        stepCircle.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(circleSize, circleSize);
        circleParams.setMarginEnd(cardDpToPx(density, 10));
        headerRow.addView(stepCircle, circleParams);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(colorTitle);
        titleView.setTextSize(17.0F);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 lets the title take all the space left over, which pushes the
        // status label to the row's end.
        headerRow.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView statusTv = new TextView(context);
        // The status text is always derived from granted here, while the button text comes from
        // the caller's buttonText. The caller must pass matching values for the card to look
        // consistent.
        statusTv.setText(granted ? "已开启" : "未开启");
        statusTv.setTextColor(granted ? colorEnabledText : colorWarning);
        statusTv.setTextSize(12.0F);
        statusTv.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable statusBg = new GradientDrawable();
        statusBg.setCornerRadius((float) cardDpToPx(density, 6));
        statusBg.setColor(granted ? 640993113 : 654284032);
        statusTv.setBackground(statusBg);
        statusTv.setPadding(cardDpToPx(density, 10), cardDpToPx(density, 4), cardDpToPx(density, 10), cardDpToPx(density, 4));
        headerRow.addView(statusTv);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerParams.bottomMargin = cardDpToPx(density, 12);
        card.addView(headerRow, headerParams);
        TextView descView = new TextView(context);
        descView.setText(desc);
        descView.setTextColor(colorBody);
        descView.setTextSize(14.0F);
        // This adds 4 dp of extra space between lines, which spaces out the multi-line
        // accessibility description and its blank line.
        descView.setLineSpacing((float) cardDpToPx(density, 4), 1.0F);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.bottomMargin = cardDpToPx(density, 16);
        card.addView(descView, descParams);

        // Only this button's text comes from the caller. Its colours and enabled state are derived
        // from granted, the same way refreshViews does.
        TextView actionBtn = new TextView(context);
        actionBtn.setText(buttonText);
        actionBtn.setTextColor(granted ? colorEnabledText : colorWhite);
        actionBtn.setTextSize(15.0F);
        actionBtn.setTypeface(Typeface.DEFAULT_BOLD);
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setPadding(0, cardDpToPx(density, 12), 0, cardDpToPx(density, 12));
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setCornerRadius((float) cardDpToPx(density, 10));
        btnBg.setColor(granted ? 640993113 : colorAccent);
        actionBtn.setBackground(btnBg);
        // A granted card's button is disabled, so its click listener does not fire for taps.
        actionBtn.setEnabled(!granted);
        // The listener captures onClickButton, so each card reports to the handler it was built
        // with, even after the flags change.
        actionBtn.setOnClickListener((v) -> {
            invokeOnClick(onClickButton, v);
        });

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        card.addView(actionBtn, btnParams);

        // The card is returned without a parent, so the caller must add it to the layout itself.
        return new Pair<>(card, new Pair<>(statusTv, actionBtn));
    }

    // The class is empty. Its two constructors only let the static field be created.
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
