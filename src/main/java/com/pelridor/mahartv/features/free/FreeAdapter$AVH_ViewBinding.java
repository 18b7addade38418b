/*
 * Binds the ad image and card frame of a FreeAdapter ad row to the holder's fields, and nulls them
 * again in unbind.
 */
package com.pelridor.mahartv.features.free;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

// Looked up by ButterKnife by name, so the class keeps the binary name of FreeAdapter.AVH plus "_ViewBinding".
public final class FreeAdapter$AVH_ViewBinding implements Unbinder {
    private FreeAdapter.AVH target;

    public FreeAdapter$AVH_ViewBinding(FreeAdapter.AVH target, View source) {
        this.target = target;

        // Each lookup throws if the row's layout lacks the id or holds a view of another type.
        target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", AppCompatImageView.class);
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame, "field 'adFrame'", CardView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws rather than clearing twice.
        FreeAdapter.AVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adIv = null;
        target.adFrame = null;
    }
}
