/*
 * Callbacks a search presenter uses to send an error key, a result model or a loading state to its
 * screen.
 */
package com.pelridor.mahartv.features.search;

import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.features.base.MvpView;

public interface SearchMvpView extends MvpView {
    void showError(String type);

    void showSuccess(SearchModel list);

    void showLoading(boolean v);
}
