/*
 * Binds the row holder's radio button with ButterKnife. The constructor looks up the required view
 * and stores it in the holder. unbind clears that field and can run once; a second call throws.
 */
package com.pelridor.mahartv.features.Player.HlsRenderer;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

public class TrackSelectorAdapter$TVH_ViewBinding implements Unbinder {
    private TrackSelectorAdapter.TVH target;

    public TrackSelectorAdapter$TVH_ViewBinding(TrackSelectorAdapter.TVH target, View source) {
        this.target = target;

        target.rd = Utils.findRequiredViewAsType(source, R.id.rd_btn, "field 'rd'", RadioButton.class);
    }

    @Override
    public void unbind() {
        TrackSelectorAdapter.TVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rd = null;
    }
}
