/*
 * Ties a title TextView to the MoviePlaylistModel it shows; the more button is attached afterwards
 * through setBtnMore.
 */
package com.pelridor.mahartv.data.local.model;

import android.widget.Button;
import android.widget.TextView;

import com.pelridor.mahartv.data.model.response.MoviePlaylistModel;
import com.pelridor.mahartv.utils.debugLog;

public class TextViewModel {

    public TextView titleTv,moreIv;
    public MoviePlaylistModel model;

    public Button btnMore;

    public TextViewModel(TextView titleTv, MoviePlaylistModel model) {
        this.titleTv = titleTv;
        this.model = model;
    }

    /**
     * Reads the button's tag for a debugLog line, so the button passed in must be non-null.
     */
    public void setBtnMore(Button btnMore) {
        this.btnMore = btnMore;
        debugLog.l("FUCK :: "+btnMore.getTag());
    }
}
