package com.torlarex.carlauncher.ex.accesssibility;

/**
 * The edge-swipe feedback view currently shown. A VisualFeedbackView puts itself here when it is
 * built and clears it when it leaves its window while it is still the one held.
 */
public class VisualFeedbackHolder {
    static VisualFeedbackView feedbackView;

    private VisualFeedbackHolder() {
    }
}
