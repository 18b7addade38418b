/*
 * View contract for promotions: the presenter hands it the list it loaded.
 */
package com.pelridor.mahartv.features.promote;

import com.pelridor.mahartv.data.model.response.PromoteModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

interface PromoteMvpView extends MvpView {

    void showPromoteView(List<PromoteModel> promoteModelList);
}
