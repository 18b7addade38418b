/*
 * A vertical, centred LinearLayout that inflates an error layout holding an image, a message text
 * and a retry label. It shows one of three preset states, chosen by a type string passed to
 * setErrorType. Each state sets an icon plus a message text and a retry text, with
 * MMConvertUtils.convertLanguage choosing between a Myanmar string resource and an English one. A
 * click on the whole view, or on the retry label, is forwarded to the ErrorListener if one has
 * been set.
 */
package com.pelridor.mahartv.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.debugLog;

public class ErrorView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_message_tv)
    TextView errorMessageTv;
    @BindView(R.id.click_tv)
    TextView clickTv;

    private      String          errorType;
    /**
     * -1 means no custom layout has been set, so getLayout falls back to R.layout.error_layout.
     */
    private      int             mLayout = -1;
    private      ErrorListener   errorListener;
    private      MMConvertUtils  mmConvertUtils;
    private      Context         mContext;

    public ErrorView(Context context) {
        super(context);
        mmConvertUtils = new MMConvertUtils(context);
        mContext = context;
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Here init runs before mmConvertUtils and mContext are assigned. That is harmless because
        // init reads neither field and uses only getContext().
        init();
        mmConvertUtils  = new MMConvertUtils(context);
        mContext        = context;
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mmConvertUtils  = new MMConvertUtils(context);
        mContext        = context;
        init();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        mmConvertUtils  = new MMConvertUtils(context);
        mContext        = context;
    }

    private void init(){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating into this view attaches the layout's children directly to it. This has to
        // happen before ButterKnife.bind, so that the three bound ids exist. If an id is missing,
        // the binding throws.
        LayoutInflater.from(getContext()).inflate(getLayout(), this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    private int getLayout() {
        if (mLayout != -1) return mLayout;
        return R.layout.error_layout;
    }

    /**
     * The retry label has its own listener from the binding, so a click on it arrives here rather
     * than at onClick. Both paths call onReloadData.
     */
    @OnClick(R.id.click_tv)
    public void onReloadButtonClick(){
        if(errorListener != null) errorListener.onReloadData();
    }

    public void setErrorListener(ErrorListener errorListener){
        this.errorListener = errorListener;
    }

    /**
     * getLayout reads this value during init, and init runs inside the constructors.
     */
    public void setErrorLayout(int id){
         this.mLayout = id;
    }

    public void setErrorType(String errorType){
        this.errorType = errorType;
        initErrorView();
    }

    private void initErrorView(){
        // A null type makes this switch throw NullPointerException. An unrecognised type leaves
        // the current content unchanged. For example, setErrorType("network_error") shows the
        // timeout icon and the network error text.
        switch (errorType){
            case "server_error":
                showServerErrorView();
                break;
            case "network_error":
                showNetworkErrorView();
                break;
            case "empty_error":
                showEmptyView();

        }
    }

    /**
     * This is the only one of the three states that also writes a debug log line.
     */
    private void showNetworkErrorView(){
        debugLog.l("Show ERROR View");
        errorIv.setImageResource(R.drawable.timeout);
        errorMessageTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.network_error_mm_uni),
                mContext.getString(R.string.network_error_en)));
        clickTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.click_to_retry_mm),
                mContext.getString(R.string.click_to_retry)));
    }

    private void showServerErrorView(){
        errorIv.setImageResource(R.drawable.ic_error_outline_black_24dp);
        errorMessageTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.server_error_mm_uni),
                mContext.getString(R.string.server_error)));
        clickTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.click_to_retry_mm),
                mContext.getString(R.string.click_to_retry)));
    }

    private void showEmptyView(){
        errorIv.setImageResource(R.drawable.empty);
        errorMessageTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.empty_data_mm),
                mContext.getString(R.string.empty_data_en)));
        clickTv.setText(mmConvertUtils.convertLanguage(mContext.getString(R.string.click_to_retry_mm),
                mContext.getString(R.string.click_to_retry)));
    }

    @Override
    public void onClick(View view) {
        if(errorListener != null) errorListener.onReloadData();
    }

    public interface ErrorListener{
        void onReloadData();
    }
}
