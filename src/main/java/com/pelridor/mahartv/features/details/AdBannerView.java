/*
 * A vertical LinearLayout that setBanners fills with one full-width image per banner, loaded by
 * Glide. Each image's height follows the image itself.
 */
package com.pelridor.mahartv.features.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.DetailsModel;

import java.util.List;

/**
 * The detail screen's advertising banners, one image under another. A tap on a banner opens its
 * link; a banner without a link is only shown.
 */
public class AdBannerView extends LinearLayout {

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBanners(List<DetailsModel.AdBanner> banners) {
        // Clearing first makes each call replace the previous banners instead of adding to them;
        // an empty list leaves the view empty.
        removeAllViews();
        for (DetailsModel.AdBanner banner : banners) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            // With adjustViewBounds and the wrap-content height below, each image keeps its aspect
            // ratio across the full width.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder drawable shows until Glide has loaded the banner image.
            Glide.with(getContext()).load(banner.imageUrl).placeholder(R.drawable.mahar_placeholder).into(imageView);
            if (banner.url != null && !banner.url.isEmpty()) {
                imageView.setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.url))));
            }
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
