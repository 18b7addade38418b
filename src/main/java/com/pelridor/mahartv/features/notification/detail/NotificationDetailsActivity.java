/*
 * Shows a single notification. onCreate reads the NotificationListModel passed as the
 * "noti_content" extra and asks NotificationDetailPresenter for its detail. The presenter answers
 * through showWebView, showProgressLoading, showErrorView, deleteNotiResponse or
 * showTokenExpiredDialog. The detail HTML is rendered in a WebView, with the text chosen by app
 * language and converted to Zawgyi with a bundled font when MDetect reports a non-Unicode device.
 * Scrolling the collapsing app bar shrinks the floating button once 20 percent of its range is
 * used, and a successful delete closes the screen.
 */
package com.pelridor.mahartv.features.notification.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.NotiDetailModel;
import com.pelridor.mahartv.data.model.response.NotificationListModel;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class NotificationDetailsActivity extends BaseActivity implements NotificationDetailMvpView,AppBarLayout.OnOffsetChangedListener {

  @Inject NotificationDetailPresenter presenter;
  @Inject DialogUtils dialogUtils;
  @BindView(R.id.empty_tv)TextView emptyTextView;
  @BindView(R.id.progress) ProgressBar progressBar;
  @BindView(R.id.webview) WebView webView;
  @BindView(R.id.flexible_example_toolbar) Toolbar toolbar;
  @BindView(R.id.date_tv) TextView dateTv;

  private CollapsingToolbarLayout collapsingToolbarLayout;

  @BindView(R.id.flexible_example_fab)
  FloatingActionButton mFab;
  @BindView(R.id.flexible_example_appbar) AppBarLayout appBar;
  @BindView(R.id.delete_noti) ImageView deleteNoti;

  private PreferencesHelper helper;
  private NotiDetailModel model;
  private MMConvertUtils mmConvertUtils;

  private String TAG = "NotificationDetailsActivity";

  /**
   * Percentage of the app bar's scroll range at or above which the floating button is hidden.
   */
  private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
  /**
   * Total scroll range of the app bar, read on the first offset callback and reused afterward.
   */
  private int mMaxScrollSize;
  /**
   * Current button state, so a hide or show animation starts only when the threshold is crossed.
   */
  private boolean mIsImageHidden;

  NotificationListModel notiListModel;


  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  protected void attachView() {
    presenter.attachView(this);
  }

  @Override
  protected void detachPresenter() {
    presenter.detachView();
  }

  @Override
  protected int getLayout() {
    return R.layout.notification_details;
  }

  /**
   * Reformats a yyyy-MM-dd string as month abbreviation, day and four-digit year joined by
   * slashes. If parsing fails, the exception is printed and the input is returned unchanged.
   */
  private String convertDate(String currentDateString){
    //"2019-11-11"
    Date date = null; // yyyy-MM-dd
    try {
      date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(currentDateString);

      String day  = (String) DateFormat.format("dd",   date); // 20
      String monthString = (String) DateFormat.format("MMM",  date); //Jun
      String year         = (String) DateFormat.format("yyyy", date); // 2013

      currentDateString = monthString + "/" + day + "/" + year;
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return currentDateString;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  /**
   * A successful delete leaves through onBackPressed, which also plays the exit animation; a
   * failure only shows a short toast.
   */
  @Override
  public void deleteNotiResponse(boolean success){

    if(success){
      onBackPressed();
    }else{
      ToastUtils.showShort("Can't delete this time!");
    }
  }

  @Override
  public void showTokenExpiredDialog(){
    dialogUtils.showTokenExpired(this);
  }

  /**
   * initComponent must run before the detail request because it creates helper, which supplies the
   * session token. The extra must be present, since its id and title are read directly.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponent();

    notiListModel = (NotificationListModel) getIntent().getSerializableExtra("noti_content");
    presenter.getNotiDetail(String.valueOf(notiListModel.id), helper.getUserData().getSessionToken());
    String title = notiListModel.title;
    String getTitle;
    // The title is kept as is on a Unicode device; otherwise Rabbit.uni2zg converts it so it
    // renders in Zawgyi.
    if(MDetect.INSTANCE.isUnicode()) {
     getTitle  = title;
    }else{
      getTitle = Rabbit.uni2zg(notiListModel.title);
    }
    collapsingToolbarLayout.setTitle(getTitle);


  }

  private void initComponent(){
    mmConvertUtils = new MMConvertUtils(this);
    collapsingToolbarLayout = findViewById(R.id.flexible_example_collapsing);
  helper = new PreferencesHelper(this);

  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayShowHomeEnabled(true);
  getSupportActionBar().setHomeButtonEnabled(true);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  // Registers for app bar offsets, which drive onOffsetChanged and the button animation.
  appBar.addOnOffsetChangedListener(this);
  }

  @OnClick({R.id.delete_noti})
  public void btnEvent(View v) {
      switch (v.getId()){
          case R.id.delete_noti:
              presenter.deleteNotification(PreferencesHelper.getInstance(this).getUserData().getSessionToken()
                      , String.valueOf(notiListModel.id));
              break;
      }
  }

  /**
   * Enables JavaScript, sets a dark background and installs WebClient so links stay in this view,
   * then loads the HTML from getData. The asset-folder base URL lets the relative font path that
   * getData may add resolve to the app's bundled fonts.
   */
  private void initWebView() {
      WebSettings webSettings = webView.getSettings();
      webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
      webSettings.setJavaScriptEnabled(true);
      webView.setBackgroundColor(Color.parseColor("#2e2e2e"));

      WebClient myWebClient = new WebClient();
      webView.setWebViewClient(myWebClient);

      webView.setWebChromeClient(new WebChromeClient() {

          public void onProgressChanged(WebView view, int progress) {
              super.onProgressChanged(view, progress);
          }
      });


      webView.loadDataWithBaseURL("file:///android_asset/", getData(model), "text/html", "utf-8", null);
      webView.setVisibility(View.VISIBLE);

  }

  /**
   * Returns detailEn unless the app language is Myanmar. In that case detailMy is returned as is
   * on Unicode devices. Otherwise it is converted to Zawgyi and prefixed with a style block that
   * loads fonts/zawgyi.ttf for common text elements.
   */
  private String getData(NotiDetailModel model) {
      if (helper.isMMLanguage()) {
          if (MDetect.INSTANCE.isUnicode()) {
              debugLog.l("UNI DATA :: " + model.detailMy);
              return model.detailMy;
          } else {
              debugLog.l("ZAWGYI DATA :: " + Rabbit.uni2zg(model.detailMy));
              return "<style>@font-face { font-family: Zawgyi-One; src: url('fonts/zawgyi.ttf'); } " +
                      "body,div,p,tr,td,span,h1,h2,h3,h4,h5,h6,b,i,small " +
                      "{ font-family: Zawgyi-One; !important}</style>" +
                      Rabbit.uni2zg(model.detailMy);
          }
      } else {
          return model.detailEn;
      }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransitionExit();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void overridePendingTransitionExit() {
    overridePendingTransition(R.anim.left_in, R.anim.right_out);
  }

  /**
   * Suppose the scroll range is 300 and the offset is -60: abs(-60) * 100 / 300 = 20, which meets
   * the threshold and scales the button to 0. At -45 the result is 15, and the button scales back
   * to 1.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    if (mMaxScrollSize == 0){
      mMaxScrollSize = appBarLayout.getTotalScrollRange();
    }
    int currentScrollPercentage = (Math.abs(verticalOffset)) * 100
        / mMaxScrollSize;
    if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE){
      if (!mIsImageHidden){
        mIsImageHidden = true;
        ViewCompat.animate(mFab).scaleY(0).scaleX(0).start();
      }
    }
    if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE){
      if (mIsImageHidden){
        mIsImageHidden = false;
        ViewCompat.animate(mFab).scaleY(1).scaleX(1).start();
      }
    }
  }


    @Override
    public void showWebView(NotiDetailModel aboutModel) {
        // The model is stored before initWebView because getData reads this field to build the
        // page.
        this.model = aboutModel;
        initWebView();
        // The date line is filled only when the response carries a created date.
        if(aboutModel.createdDate != null){
            String date = convertDate(aboutModel.createdDate);
            dateTv.setText(date);
        }
    }

    @Override
    public void showProgressLoading(boolean show) {
        if(show){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(String s) {
        webView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
        switch (s){
            case "network_error":
                emptyTextView.setText(mmConvertUtils.convertLanguage(getString(R.string.network_error_mm_uni), getString(R.string.network_error_en)));
                break;
            case "server_error":
                emptyTextView.setText(mmConvertUtils.convertLanguage(getString(R.string.server_error_mm_uni), getString(R.string.server_load_error_en)));
                break;
        }
    }

    /**
     * Every requested URL is loaded in the same WebView, and returning true stops the system from
     * handling the link elsewhere.
     */
    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
}
