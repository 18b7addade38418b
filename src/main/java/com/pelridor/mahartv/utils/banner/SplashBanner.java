/*
 * Renders splash pages from BannerItems and forwards taps on each page's jump text to an optional
 * listener. A page shows its local drawable when the item has one and otherwise loads its URL.
 */
package com.pelridor.mahartv.utils.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

public class SplashBanner extends BaseIndicatorBanner<BannerItem, SplashBanner> {

    /**
     * Read when the jump text is tapped, not when the page is built, so setting it after the pages
     * exist still works.
     */
    private OnJumpClickL onJumpClickL;

    public SplashBanner(Context context) {
        this(context, null);
    }

    public SplashBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBarShowWhenLast(false);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_splash_banner, null);
        ImageView iv = ViewFindUtils.find(inflate, R.id.iv);
        TextView tvJump = ViewFindUtils.find(inflate, R.id.tv_jump);

        final BannerItem item = mDatas.get(position);
        // A non-zero resource id means the item came from the resource constructor. Otherwise the
        // URL, which may be null, is handed to Glide.
        if (item.imgRes != 0) {
            Glide.with(mContext).load(item.imgRes).into(iv);
        } else {
            Glide.with(mContext).load(item.imgUrl).into(iv);
        }

        tvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any listener is set are ignored.
                if (onJumpClickL != null)
                    onJumpClickL.onJumpClick();
            }
        });

        return inflate;
    }


    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    public interface OnJumpClickL{
        void onJumpClick();
    }
}
