/*
 * Binds the dialog fragment's views with ButterKnife. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it to the fragment. It also wires debounced
 * clicks on the download button and the close icon to downloadApk and close. unbind reverses all
 * of this once.
 */
package com.pelridor.mahartv.features.version_update;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class VersionUpdateDialogFragment_ViewBinding implements Unbinder {
  private VersionUpdateDialogFragment target;

  private View downloadBtnView;

  private View closeIvView;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * type is wrong. The message string names the field in that error.
   */
  @UiThread
  public VersionUpdateDialogFragment_ViewBinding(final VersionUpdateDialogFragment target,
      View source) {
    this.target = target;

    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'fileSizeTv'", TextView.class);
    target.titleUpdateTv = Utils.findRequiredViewAsType(source, R.id.title_update_tv, "field 'titleUpdateTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'downloadApk'");
    target.downloadBtn = Utils.castView(view, R.id.download_btn, "field 'downloadBtn'", ViewGroup.class);
    // The clickable views are kept so that unbind can detach their listeners later.
    downloadBtnView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApk();
      }
    });
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'percentTv'", TextView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", TextView.class);
    target.downloadInfotv = Utils.findRequiredViewAsType(source, R.id.download_info_tv, "field 'downloadInfotv'", TextView.class);
    target.downloadProgressFrame = Utils.findRequiredViewAsType(source, R.id.progress_frame, "field 'downloadProgressFrame'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'close'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateDialogFragment target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSizeTv = null;
    target.titleUpdateTv = null;
    target.downloadBtn = null;
    target.progressTv = null;
    target.progressBar = null;
    target.percentTv = null;
    target.btnText = null;
    target.downloadInfotv = null;
    target.downloadProgressFrame = null;
    target.closeIv = null;

    // Removing the listeners drops their references to the fragment, so the detached views no
    // longer call into it.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
