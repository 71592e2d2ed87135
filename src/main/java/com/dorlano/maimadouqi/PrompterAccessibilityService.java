package com.dorlano.maimadouqi;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Does nothing itself: switched on under the accessibility settings, it keeps the system from
 * muting speech recognition while another app records, as the permission guide tells the user.
 */
public class PrompterAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
