/*
 * Forwards a click to the toggle button's switchState, passing the button's current toggleOn
 * value.
 */
package com.zalnora.kefu.ui.widget;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    ToggleClickListener(MyToggleButton myToggleButton) {
        super();
        this.button = myToggleButton;
    }

    final MyToggleButton button;

    @Override
    public final void onClick(View view) {
        this.button.switchState(this.button.toggleOn);
    }
}
