/*
 * Callback reporting a progress bar's current and maximum progress values.
 */
package com.velmetia.example.progressbar.number;

public interface OnProgressBarListener{
    public void onProgressChange(int mCurProgress, int maxProgress);
}
