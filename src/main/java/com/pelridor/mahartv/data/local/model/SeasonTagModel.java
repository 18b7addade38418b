/*
 * Pairs a season tag string with the TextView that shows it and a selection flag, each set
 * separately through its own setter.
 */
package com.pelridor.mahartv.data.local.model;

import android.widget.TextView;

public class SeasonTagModel {

    public String tag;
    public TextView tvSeason;
    public boolean isSelected;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTvSeason(TextView tvSeason) {
        this.tvSeason = tvSeason;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
