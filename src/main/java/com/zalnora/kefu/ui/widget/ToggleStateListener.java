/*
 * Single-method callback that receives a boolean isOn state.
 */
package com.zalnora.kefu.ui.widget;

public abstract interface ToggleStateListener {
    public abstract void onStateChanged(boolean isOn);
}
