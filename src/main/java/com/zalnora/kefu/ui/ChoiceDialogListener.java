/*
 * Callback contract for ChoiceDialog's two buttons. Only the left one receives the dialog's text
 * and kind.
 */
package com.zalnora.kefu.ui;

public interface ChoiceDialogListener {
    public void onRightClick();
    public void onLeftClick(String text, int kind);
}
