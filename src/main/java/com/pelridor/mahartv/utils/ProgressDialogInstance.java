/*
 * Shows and hides one app-wide, non-cancelable, indeterminate loading dialog held in a static
 * field.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;

import com.pelridor.mahartv.R;
import com.afollestad.materialdialogs.MaterialDialog;

public class ProgressDialogInstance {
	public static MaterialDialog materialDialog;

	/**
	 * Each call builds a new dialog and overwrites the field, so hideDialog only reaches the most
	 * recently shown one.
	 */
	public static void showProgreessLoading(Context context){
		materialDialog = new MaterialDialog.Builder(context)
				.title("Loading")
				.content(R.string.please_wait)
				.progress(true, 0)
				.backgroundColorRes(R.color.cardview_dark_background)
				.titleColorRes(R.color.dialog_title_color)
				.contentColorRes(android.R.color.white)
				.positiveColorRes(android.R.color.white)
				.cancelable(false)
				.show();
	}

	public static void hideDialog(){
		if(materialDialog!=null && materialDialog.isShowing())
			materialDialog.dismiss();
	}
}
