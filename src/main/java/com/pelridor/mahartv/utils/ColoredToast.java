package com.pelridor.mahartv.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * A short toast on a coloured background.
 */
public class ColoredToast {

    private final Context context;

    public ColoredToast(Context context) {
        this.context = context;
    }

    /**
     * colorRes is a colour resource id, resolved through ContextCompat; it is not a packed ARGB
     * value.
     */
    public void show(String message, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        // Padding is given in raw pixels, not dp, so it looks smaller on denser screens.
        textView.setPadding(32, 16, 32, 16);

        // The TextView replaces the toast's default layout, so the message is set only on the
        // view.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }
}
