package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TalkingData's analytics agent, which no registry serves: page resume and pause are
 * not reported anywhere.
 */
public class TCAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
