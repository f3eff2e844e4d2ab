package com.zalnora.kefu.ui.widget;

import com.zalnora.kefu.ui.widget.anim.ValueChangeEvent;
import com.zalnora.kefu.ui.widget.anim.ValueChangeListener;

/**
 * Hands each animated value to the button's applyValue, so the button follows every animation
 * step.
 */
final class ToggleValueListener extends ValueChangeListener {
    final MyToggleButton button;


    ToggleValueListener(MyToggleButton myToggleButton) {
        super();
        this.button = myToggleButton;
    }

    @Override
    public final void onValueChanged(ValueChangeEvent paramValueChangeEvent) {
        double value = paramValueChangeEvent.getValue();
        this.button.applyValue(value);
    }
}
