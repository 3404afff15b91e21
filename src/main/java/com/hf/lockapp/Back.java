package com.hf.lockapp;

/**
 * Told when the back key reaches an unlock overlay.
 */
public interface Back {
    void onBack();
}
