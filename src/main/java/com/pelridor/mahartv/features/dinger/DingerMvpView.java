package com.pelridor.mahartv.features.dinger;

import com.pelridor.mahartv.data.model.response.DingerBannerModel;
import com.pelridor.mahartv.data.model.response.DingerHistoryModel;
import com.pelridor.mahartv.data.model.response.RedeemCodeModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

/**
 * The redeem centre: banners, the top-up history page by page, and the outcome of a redeemed code.
 */
public interface DingerMvpView extends MvpView {
    void showLoading(boolean show);

    void showBanners(List<DingerBannerModel> banners);

    /**
     * One page of history; hasMore is false on the last page.
     */
    void showHistory(List<DingerHistoryModel> history, boolean hasMore);

    void redeemSuccess(RedeemCodeModel model);

    void redeemError(String messageMm, String messageEn);

    /**
     * "network_error", "server_error" or "empty_error".
     */
    void showError(String type);
}
