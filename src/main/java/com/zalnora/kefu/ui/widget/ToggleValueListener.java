/*
 * Passes the spring's current value to the toggle button's applyValue on every spring update; all
 * other spring events keep SimpleSpringListener's empty defaults.
 */
package com.zalnora.kefu.ui.widget;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

final class ToggleValueListener extends SimpleSpringListener {
    final MyToggleButton button;


    ToggleValueListener(MyToggleButton myToggleButton) {
        super();
        this.button = myToggleButton;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        this.button.applyValue(spring.getCurrentValue());
    }
}
