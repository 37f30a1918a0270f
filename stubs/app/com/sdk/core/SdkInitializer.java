package com.sdk.core;

import android.content.Context;

/**
 * Stand-in for an outside SDK's initialiser, which no registry serves: init does no work.
 */
public class SdkInitializer {

    public static void init(Context context) {
    }
}
