package com.pelridor.mahartv.features.favorite;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Loads the user's favourites page by page (GET all_favourite/{user_id}).
 */
public class FavoriteFragmentPresenter extends BasePresenter<FavoriteMvpView> {

    private final DataManager dataManager;

    @Inject
    public FavoriteFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * An empty first page shows the empty panel; a page without a next page ends the paging.
     */
    public void getFavoriteList(String token, int userId, int page) {
        if (!NetworkUtils.isConnected()) {
            getView().showErrorView("network_error");
            return;
        }
        dataManager.laravelGetAllFavouriteList(userId, token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (!isViewAttached()) return;
                    if (page == 1 && model.favoriteContentList.isEmpty()) {
                        getView().showErrorView("empty_error");
                        getView().loadedAll();
                        return;
                    }
                    getView().showFavoriteList(model.favoriteContentList);
                    if (model.nextPageUrl == null) {
                        getView().loadedAll();
                    }
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().loadedAll();
                    if (e instanceof HttpException) {
                        ErrorModel model = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                        if (model.errorMessage == null && "Token has expired".equals(model.error)) {
                            getView().showTokenExpiredDialog();
                            return;
                        }
                    }
                    getView().showErrorView("server_error");
                });
    }
}
