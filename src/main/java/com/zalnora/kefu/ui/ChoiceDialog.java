/*
 * Shows a two-button dialog with style R.style.MyDialogStyle and layout R.layout.dialog, and
 * forwards each button press to the Context that created it. The left image passes the
 * constructor's text and kind to onLeftClick. The right image calls onRightClick with no data. The
 * context must implement ChoiceDialogListener.
 */
package com.zalnora.kefu.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalnora.kefu.R;

public final class ChoiceDialog extends Dialog implements View.OnClickListener {

    private String text;
    private int kind;
    ChoiceDialogListener listener;
    Context context;

    public ChoiceDialog(Context context, String text, int kind) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.text = text;
        this.kind = kind;
    }

    private ImageView leftView;
    private ImageView rightView;


    @Override
    public void onClick(View v) {
        // The cast runs on every click. A context that does not implement ChoiceDialogListener
        // therefore fails with ClassCastException only when a button is pressed.
        listener = (ChoiceDialogListener) context;
        switch (v.getId()) {
            case R.id.left:
                listener.onLeftClick(text,kind);
                break;
            case R.id.right:
                listener.onRightClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);

        // Listeners are attached after setContentView because the buttons exist only once the
        // layout is inflated.
        leftView = (ImageView) findViewById(R.id.left);
        leftView.setOnClickListener(this);
        rightView = (ImageView) findViewById(R.id.right);
        rightView.setOnClickListener(this);
    }
}
