/*
 * Shows a message as a short system toast with the default layout.
 */
package com.pelridor.mahartv.utils.banner;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
