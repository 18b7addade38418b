// Stands in for com.flyco.dialog.widget.popup.base.BasePopup (FlycoDialog, not served by the
// registry): a dialog holding the view the subclass makes in onCreatePopupView, placed at the
// anchor view: gravity TOP puts it above the anchor, any other below; offset moves it by dp;
// dimEnabled(false) leaves the screen behind undimmed. setUiBeforShow runs before every show.
package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasePopup<T extends BasePopup<T>> {

  protected Context mContext;
  private Dialog dialog;
  private View popupView;
  private View anchorView;
  private int gravity = Gravity.BOTTOM;
  private float offsetX;
  private float offsetY;
  private boolean dimEnabled = true;

  public BasePopup(Context context) {
    mContext = context;
  }

  public abstract View onCreatePopupView();

  public abstract void setUiBeforShow();

  @SuppressWarnings("unchecked")
  public T anchorView(View anchorView) {
    this.anchorView = anchorView;
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T gravity(int gravity) {
    this.gravity = gravity;
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T offset(float offsetX, float offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T dimEnabled(boolean dimEnabled) {
    this.dimEnabled = dimEnabled;
    return (T) this;
  }

  public void show() {
    if (dialog == null) {
      dialog = new Dialog(mContext);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      popupView = onCreatePopupView();
      dialog.setContentView(popupView);
      dialog.setCanceledOnTouchOutside(true);
    }
    setUiBeforShow();
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    if (!dimEnabled) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    if (anchorView != null) {
      float density = mContext.getResources().getDisplayMetrics().density;
      int[] location = new int[2];
      anchorView.getLocationOnScreen(location);
      popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.TOP | Gravity.START;
      params.x = location[0] + (int) (offsetX * density);
      params.y = (gravity == Gravity.TOP
          ? location[1] - popupView.getMeasuredHeight()
          : location[1] + anchorView.getHeight()) + (int) (offsetY * density);
      window.setAttributes(params);
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
    dialog.show();
  }

  /** The popup's window once it has been shown, else null. */
  public Window getWindow() {
    return dialog == null ? null : dialog.getWindow();
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
