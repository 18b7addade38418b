/*
 * Binds one click to DialogUtils: the constructor stores a context, a text, a countdown timer and
 * three views, and each click forwards these same objects plus the clicked view to
 * handleMptInputClick, so the handling itself lives in DialogUtils and this class only carries its
 * arguments.
 */
package com.pelridor.mahartv.utils.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MptInputClickListener implements View.OnClickListener {

    private final DialogUtils utils ;
    private final Context context;
    private final String text;
    private final CountDownTimer timer;
    private final LinearLayout layout;
    private final Button button;
    private final TextView textView;


    public MptInputClickListener(DialogUtils utils, Context context, String text, CountDownTimer timer, LinearLayout layout, Button button, TextView textView) {
        this.utils = utils;
        this.context = context;
        this.text = text;
        this.timer = timer;
        this.layout = layout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        utils.handleMptInputClick(context, text, timer, layout, button, textView, v);
    }
}
