package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for the Umeng feedback agent, which Maven Central does not serve. There is no feedback
 * service, so there is nothing to sync.
 */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }
}
