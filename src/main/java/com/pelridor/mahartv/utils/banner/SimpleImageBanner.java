/*
 * Renders each BannerItem as a page of an indicator banner. Every page is freshly inflated and
 * gets an image, plus optional exclusive and free badges chosen from the item's fields. Remote
 * images load through the Glide RequestManager and options given to setGlide, so that method must
 * be called before any page with a non-empty image URL is created.
 */
package com.pelridor.mahartv.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.mahartv.R;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {
    private RequestOptions requestOptions;
    private RequestManager glide;
    /**
     * A single grey drawable shared by every page that has no image URL.
     */
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));


    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the request manager and the options every page load uses: memory cache skipped and a
     * placeholder shown while loading. Until this is called, glide is null.
     */
    public void setGlide(RequestManager glide) {
        this.glide = glide;
        requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.placeholder(R.drawable.mahar_placeholder);

    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        final BannerItem item = mDatas.get(position);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_image, null);
        ImageView iv = ViewFindUtils.find(inflate, R.id.iv);
        ImageView mahar_tv = ViewFindUtils.find(inflate, R.id.free_banner_iv);
        ImageView exclusive_tv = ViewFindUtils.find(inflate, R.id.exclusive_banner_iv);

        final BannerItem item = mDatas.get(position);


        // Only an exclusive value of exactly "1" shows the exclusive badge. Null or any other
        // value leaves the layout's default visibility.
        if (item.exclusive != null) {
            if (item.exclusive.equals("1")) {
                exclusive_tv.setVisibility(View.VISIBLE);

            }


        }

        // The free badge shows only for a price of exactly "0" that does not contain "dinger". A
        // price of "0" shows it; "100" or null does not.
        if (item.price != null) {
            if (!item.price.contains("dinger")) {
                if (item.price.equals("0")) {
                    mahar_tv.setVisibility(View.VISIBLE);
                }
            }
        }


        // A null or empty URL gets a flat grey fill; any other URL is loaded with the RequestManager
        // and options given to setGlide.
        if (TextUtils.isEmpty(item.imgUrl)) {
            iv.setImageDrawable(colorDrawable);
        } else {
            glide.load(item.imgUrl).apply(requestOptions).into(iv);
        }


        return inflate;
    }


}
