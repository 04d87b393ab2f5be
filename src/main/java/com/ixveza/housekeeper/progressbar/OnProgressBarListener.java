package com.ixveza.housekeeper.progressbar;

/**
 * Listener notified when a progress bar's progress changes.
 */

public interface OnProgressBarListener {
    /**
     * Called when the progress changes.
     *
     * @param current
     * @param max
     */
    public void onProgressChange(int current, int max);
}
