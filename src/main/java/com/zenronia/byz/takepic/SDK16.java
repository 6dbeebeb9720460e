/*
 * Runs the runnable on the view's next animation frame; this requires API level 16.
 */
package com.zenronia.byz.takepic;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
