// Stands in for smartdevelop.ir.eram.showcaseviewlib.GuideView (ShowcaseView guide library, not
// served by the registry): a plain overlay over the activity's window that dims the screen and
// shows a title and text in a box next to the target view (below it when the target is in the top
// half, above it otherwise, centred on it). A tap outside the box removes the overlay and calls
// the GuideListener with the target.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public class GuideView extends FrameLayout {

  private final View target;
  private final LinearLayout box;
  private final GuideListener guideListener;

  private GuideView(Builder builder) {
    super(builder.context);
    target = builder.targetView;
    guideListener = builder.guideListener;
    setBackgroundColor(Color.argb(160, 0, 0, 0));
    float density = getResources().getDisplayMetrics().density;
    box = new LinearLayout(builder.context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setBackgroundColor(Color.WHITE);
    box.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
    box.setClickable(true);
    TextView title = new TextView(builder.context);
    title.setText(builder.title);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    title.setTextColor(Color.BLACK);
    box.addView(title);
    TextView content = new TextView(builder.context);
    content.setText(builder.contentText);
    content.setTextColor(Color.DKGRAY);
    box.addView(content);
    addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    setOnClickListener(v -> dismiss());
  }

  public void show() {
    ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
    decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void dismiss() {
    ((ViewGroup) getParent()).removeView(this);
    if (guideListener != null) {
      guideListener.onDismiss(target);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int[] overlay = new int[2];
    int[] targetAt = new int[2];
    getLocationInWindow(overlay);
    target.getLocationInWindow(targetAt);
    int targetX = targetAt[0] - overlay[0];
    int targetY = targetAt[1] - overlay[1];
    int width = box.getMeasuredWidth();
    int height = box.getMeasuredHeight();
    int boxLeft = clamp(targetX + target.getWidth() / 2 - width / 2, getWidth() - width);
    int boxTop = targetY + target.getHeight() / 2 < getHeight() / 2
        ? targetY + target.getHeight() : targetY - height;
    boxTop = clamp(boxTop, getHeight() - height);
    box.layout(boxLeft, boxTop, boxLeft + width, boxTop + height);
  }

  private static int clamp(int value, int max) {
    return Math.max(0, Math.min(value, max));
  }

  public interface GuideListener {
    void onDismiss(View view);
  }

  public static class Builder {
    private final Context context;
    private String title;
    private String contentText;
    private View targetView;
    private GuideListener guideListener;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setContentText(String contentText) {
      this.contentText = contentText;
      return this;
    }

    /** Only Gravity.center exists: the box is centred on the target. */
    public Builder setGravity(Gravity gravity) {
      return this;
    }

    public Builder setTargetView(View targetView) {
      this.targetView = targetView;
      return this;
    }

    /** Only DismissType.outside exists: a tap outside the box closes the guide. */
    public Builder setDismissType(DismissType dismissType) {
      return this;
    }

    public Builder setGuideListener(GuideListener guideListener) {
      this.guideListener = guideListener;
      return this;
    }

    public GuideView build() {
      return new GuideView(this);
    }
  }
}
