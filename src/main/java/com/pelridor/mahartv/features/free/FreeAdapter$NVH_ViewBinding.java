/*
 * Binds the poster, exclusive badge, free badge and title views of a FreeAdapter movie row to the
 * holder's fields, and nulls those fields in unbind. ButterKnife constructs it when the holder's
 * init calls ButterKnife.bind.
 */
package com.pelridor.mahartv.features.free;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

// Looked up by ButterKnife by name, so the class keeps the binary name of FreeAdapter.NVH plus "_ViewBinding".
public final class FreeAdapter$NVH_ViewBinding implements Unbinder {
    private FreeAdapter.NVH target;

    public FreeAdapter$NVH_ViewBinding(FreeAdapter.NVH target, View source) {
        this.target = target;

        // Lookups throw if the inflated layout lacks an id or holds another view type, so both
        // movie layouts FreeAdapter inflates for NVH must contain all four ids.
        target.moviePosterIv = Utils.findRequiredViewAsType(source, R.id.movie_poster_iv, "field 'moviePosterIv'", ImageView.class);
        target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
        target.freeBanner = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBanner'", ImageView.class);
        target.movieTitleTv = Utils.findRequiredViewAsType(source, R.id.movie_title_tv, "field 'movieTitleTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FreeAdapter.NVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.moviePosterIv = null;
        target.exclusiveIv = null;
        target.freeBanner = null;
        target.movieTitleTv = null;
    }
}
