/*
 * Screen listing the signed-in user's purchases page by page. On view creation it reads all
 * download missions from RxDownload off the main thread, builds the adapter and shows the progress
 * bar. When the mission list completes, it hands the missions to the adapter and starts Paginate.
 * Near the list end Paginate calls onLoadMore, which after a delay asks the presenter for the page
 * at offset. The presenter answers through showSuccess, loadedAll, showError or
 * showTokenExpiredDialog, and loading and loadAll are the flags Paginate polls before asking
 * again.
 */
package com.pelridor.mahartv.features.purchase_list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.UserPurchaseModel;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Mission;

public class PurchaseListFragment extends BaseFragment implements PurchaseListMvpView, ErrorView.ErrorListener, Paginate.Callbacks {
    private Handler handler;
    /**
     * Span the loading row reports to a grid layout manager; this list uses a linear one.
     */
    private static final int GRID_SPAN = 3;
    private MMConvertUtils mmConvertUtils;
    private Disposable disposable;
    private ViewHelper viewHelper;
    private PurchaseListAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView rv;

    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private CompositeDisposable dis ;
    private ArrayList<CustomMission> downloadList;

    private String TAG ="PurchaseFragment";


    private FragmentActivity fragmentActivity;

    private Paginate paginate;
    /**
     * initPaginate resets loadAll, offset and loading; offset is the page number sent to the
     * presenter and starts at 1.
     */
    boolean loadAll ;
    int offset ;
    private boolean loading = false;
    @Inject
    PurchaseListPresenter presenter;
    @Inject
    DialogUtils dialogUtils;
    private ArrayList<SignUpLocalData> userData;


    /**
     * Restarts paging: it unbinds the old Paginate, attaches the adapter and resets the flags. It
     * then builds a Paginate that calls onLoadMore when the last visible item is within 10 of the
     * end, showing a loading row, so an empty list triggers the first load at once.
     */
    public void initPaginate() {
        if (paginate != null) {
            paginate.unbind();
        }
        // A load delayed on the earlier handler is removed before the new Handler replaces it.
        if (handler != null) {
            handler.removeCallbacks(callback);
        }
        handler = new Handler();
        rv.setAdapter(adapter);

        loading = false;
        loadAll = false;
        offset = 1;

        paginate = Paginate.with(rv, this)
                .setLoadingTriggerThreshold(10)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingListItemSpanSizeLookup(() -> GRID_SPAN)
                .build();

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scan is asynchronous; on completion it calls initPaginate and setDownloadList, which
        // need the adapter that initComponent creates next, so purchases are requested only after
        // missions are known.
        getAllDownloadList();
        initComponent();
        showLoading(true);

        // Frees Glide's in-memory image cache on each view creation.
        Glide.get(fragmentActivity).clearMemory();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses fragmentActivity, which onAttach sets before onCreate runs.
        mmConvertUtils=new MMConvertUtils(fragmentActivity);
        if(fragmentActivity instanceof HomeActivity){
            String title = mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.purchase_list_mm),fragmentActivity.getString(R.string.purhcase_list_en));
            if(((HomeActivity)fragmentActivity).getSupportActionBar()!=null){
                ((HomeActivity)fragmentActivity).getSupportActionBar().setTitle(title);
                ((HomeActivity)fragmentActivity).setIndicator(2);
            }
            HomeActivity.hideMaharLogo();
        }
    }

    private void getAllDownloadList() {
        dis = new CompositeDisposable();
        downloadList = new ArrayList<>();
         // getAllMission is subscribed on the IO scheduler and its list is delivered on the main
         // thread to passingToList.
         dis.add(RxDownload.INSTANCE.getAllMission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::passingToList));
    }
    /**
     * Emits each mission on IO, drops equal duplicates, and collects them on the main thread
     * through the observer below.
     */
    private void passingToList(List<Mission> list){
         dis.add(Observable.fromIterable(list)
                 .subscribeOn(Schedulers.io())
                 .distinct()//remove duplicate
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeWith(getObserver()));
    }

    private DisposableObserver<Mission> getObserver() {
        return new DisposableObserver<Mission>() {
            @Override
            public void onNext(Mission mission) {

               // Each mission is cast to CustomMission, the type the adapter matches against.
               downloadList.add((CustomMission) mission);

            }
            @Override
            public void onError(Throwable e) {

            }

            // Disposing the composite also ends the getAllMission subscription, so later mission
            // changes are not seen until getAllDownloadList builds a new composite.
            @Override
            public void onComplete() {

                initPaginate();
                adapter.setDownloadList(downloadList);
                if(!dis.isDisposed())
                    dis.dispose();

            }
        };

    }

    private void initComponent() {
        errorView.setErrorListener(this);
        userData=new ArrayList<>();
        // Replaces the empty list with the users stored in Hawk under the key user; the first
        // entry supplies the session token and id for every request.
        userData= (ArrayList<SignUpLocalData>) Hawk.get("user");
        viewHelper=new ViewHelper();
        mmConvertUtils=new MMConvertUtils(fragmentActivity);
        adapter=new PurchaseListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(fragmentActivity));
    }

    private void apiCall(){
        presenter.getPurchaseList(userData.get(0).getSessionToken(), userData.get(0).getId(), offset);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            viewHelper .VISIBLE(progressBar);
            viewHelper.GONE(rv);
            viewHelper.GONE(errorView);
        }else{
            viewHelper.GONE(progressBar);
        }
    }

    @Override
    public void showError(String error) {
        // Clears loading so isLoading no longer blocks a later request.
        loading = false;

        viewHelper.VISIBLE(errorView);
        viewHelper.GONE(progressBar);
        viewHelper.GONE(rv);
        errorView.setErrorType(error);
    }

    @Override
    public void loadedAll() {
        loadAll =true;
        paginate.setHasMoreDataToLoad(false);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(getActivity());
    }

    @Override
    public void showSuccess(List<UserPurchaseModel> purchaseList) {
        viewHelper.VISIBLE(rv);
        viewHelper.GONE(progressBar);
        viewHelper.GONE(errorView);
        debugLog.l("FUCKING :: "+purchaseList.size() +" :: "+rv.getVisibility());
        // The page is appended to the adapter, then offset moves to the next page and loading
        // clears so Paginate may ask for it.
        adapter.setPurchaseList(purchaseList);
        offset++;
        loading = false;

    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        // Drops a pending delayed request so the presenter is not called after its view detaches.
        if (handler != null) {
            handler.removeCallbacks(callback);
        }
        presenter.detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity= (FragmentActivity) context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onReloadData() {
        initPaginate();
    }

    @Override
    public void onLoadMore() {
        // Each load waits 2000 ms. Until its page or an error arrives, isLoading returns true so
        // Paginate does not ask again.
        loading = true;
        handler.postDelayed(callback, 2000);
    }

    /**
     * Runs the delayed request with the first stored user's token and id and the current offset.
     */
    private Runnable callback = new Runnable() {
        @Override
        public void run() {
            debugLog.l(TAG+"purchase list frag ");
            presenter.getPurchaseList(userData.get(0).getSessionToken(), userData.get(0).getId(), offset);
        }
    };

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadAll;
    }

    /**
     * Holder for the loading row, keeping its text view.
     */
    static class VH extends RecyclerView.ViewHolder {

        TextView tvLoading;

        public VH(View itemView) {
            super(itemView);
            tvLoading = itemView.findViewById(R.id.tv_loading_text);

        }
    }

    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new PurchaseListFragment.VH(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PurchaseListFragment.VH vh = (PurchaseListFragment.VH) holder;
            // Only a staggered grid needs the row marked full span; with the linear layout set in
            // initComponent nothing changes.
            if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }

    }

}
