package com.dorlano.maimadouqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;


import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowViewTest {

    @Test
    public void lockHidesControlsAndSwapsIcon() {
        Context context = RuntimeEnvironment.getApplication();
        FloatingWindowView view = new FloatingWindowView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view.setup("t", "hello", 22f, -1, -14803426, 0.87f, 50f, 3, true,
                new WindowManager.LayoutParams(400, 500), wm, () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        assertEquals(R.drawable.ic_lock_open, shadowOf(view.lockIcon.getDrawable()).getCreatedFromResId());
        view.lockIcon.performClick();
        assertEquals(View.GONE, view.eyeIcon.getVisibility());
        assertEquals(View.GONE, view.bottomBar.getVisibility());
        assertEquals(R.drawable.ic_lock, shadowOf(view.lockIcon.getDrawable()).getCreatedFromResId());
        assertTrue(view.lockIcon.getDrawable().getIntrinsicWidth() > 0);
    }
}
