/*
 * Shows the list of live streams and opens the player for the one the user picks. The fragment
 * runs its setup in onViewCreated, using the host activity that onAttach stored. It takes the
 * session token of the first user saved under "user" in Hawk and hands it to LivePresenter. The
 * presenter answers through showLoading, setLiveMenuList and showTokenExpiredDialog. viewHander
 * then shows one of three views, the progress bar, the list or the error view, and hides the other
 * two.
 */
package com.pelridor.mahartv.features.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.Data;
import com.pelridor.mahartv.data.model.response.LivesModel;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.adapter.LivesAdapter;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import javax.inject.Inject;

public class LiveFragment extends BaseFragment implements LiveFragmentMvpView, ErrorView.ErrorListener {
    private String TAG="FavoriteFragment";
    @Inject
    LivePresenter presenter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.error_view)
    ErrorView errorView;
   @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
private ViewHelper viewHelper;
LivesAdapter adapter;
    String toolbarTitle;
    PreferencesHelper preferencesHelper;
    ArrayList<SignUpLocalData> userData;

    /**
     * Set in onAttach, so it is ready before onViewCreated uses it for the title, the toolbar and
     * the Glide cache.
     */
    FragmentActivity fragmentActivity;
@Inject

DialogUtils dialogUtils;

/**
 * Request code for the player; startActivityForResult is called on the host activity, so the
 * result goes to the activity's onActivityResult and not to this fragment.
 */
public int LIVE_RESULT=298;


    @Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
super.onViewCreated(view, savedInstanceState);
        // Must come before initRequest, because the presenter calls getView() as soon as the
        // request starts.
        attachView();
        HomeActivity.hideMaharLogo();
        // setIndicator is only reached when the host is a HomeActivity; any other host skips it.
        if(fragmentActivity instanceof HomeActivity)
            ((HomeActivity)fragmentActivity).setIndicator(12);
       // Picks the Myanmar or the English title string through MMConvertUtils.
       toolbarTitle= new MMConvertUtils(fragmentActivity).convertLanguage(fragmentActivity.getString(R.string.mahar_live_mm),fragmentActivity.getString(R.string.mahar_live_en));

        // Has to run before initRequest, which reads userData and relies on viewHelper inside
        // viewHander.
        initComponents();
        initToolbar();
        initRequest();

        Glide.get(fragmentActivity).clearMemory();

    Log.d("mylog","livefragement");

    }

    private void initToolbar() {
        ((AppCompatActivity) fragmentActivity).getSupportActionBar().setTitle(toolbarTitle);
    }

    /**
     * Also called from onReloadData when the user retries from the error view.
     */
    public void initRequest(){
       if(NetworkUtils.isConnected()){
           // The session token comes from the first entry of the user list that initComponents
           // loaded from Hawk.
           presenter.getNewStreamingLink(userData.get(0).getSessionToken());

       }else{

           // With no connection no request is made, and the error view is shown in the
           // network-error state.
           errorView.setErrorType("network_error");
           viewHander(2);
       }
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
    fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_popular;
    }

    @Override
    protected void attachView() {
presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
presenter.detachView();
    }

    @Override
    public void showEmptyFavoriteList() {

    }

    @Override
    public void showServerError() {

    }

    @Override
    public void onReloadData() {
        initRequest();
    }

    @Override
    public void setLiveMenuList(LivesModel liveList) {
        // On a successful response the list is shown and the progress bar and error view are
        // hidden.
        Log.d("mylog","setlivemenu"+liveList.getData().toString());
viewHander(1);
        // The adapter gets the new data and is set on the RecyclerView again, and the click
        // listener is replaced, on every call.
        adapter.setLiveMenu(liveList.getData());
        recyclerView.setAdapter(adapter);
        adapter.setliveMenuClickListener(new LivesAdapter.LivesMenuOnClick() {
            @Override
            public void livemenuOnItemClicked(Data model) {
                Log.d("mylog","click");
                loggerHelper.setLLiveHoClickFromToolbar();
                // The intent marks playback as live and passes the clicked item's streaming URL.
                Intent intent= new Intent(getActivity(), UrlPlayerActivity.class).putExtra("live",true).putExtra("live_url",model.getStreamingUrl());


               getActivity().startActivityForResult(intent,LIVE_RESULT);
            }
        });

    }

    @Override
    public void initComponents() {
viewHelper= new ViewHelper();
// Makes the error view's reload action call back into onReloadData.
errorView.setErrorListener(this);
        preferencesHelper= new PreferencesHelper(fragmentActivity);
        // Must run before initRequest, which reads element 0 of this list.
        userData=Hawk.get("user");
        adapter= new LivesAdapter();
recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showLoading(boolean isShow) {
        // Only true changes the views, switching to the progress bar; with false the list appears
        // only when setLiveMenuList calls viewHander(1).
        if (isShow) {
            viewHander(0);

        }

    }
    /**
     * viewhander
     * 0 ->progressbar
     * 1-> online data
     * offline(connectivity view ) - > 2
     */
    private void viewHander(int i){
        // A value outside 0 to 2 matches no case and leaves every view as it was.
        switch (i){
            case 0:
                viewHelper.VISIBLE(progressBar);
                viewHelper.GONE(recyclerView);
                viewHelper.GONE(errorView);
                break;
            case 1:
                viewHelper.VISIBLE(recyclerView);
                viewHelper.GONE(progressBar);
                viewHelper.GONE(errorView);
                break;
            case 2: viewHelper.VISIBLE(errorView);
                viewHelper.GONE(recyclerView);
                viewHelper.GONE(progressBar);

                break;
        }
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(getActivity());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity=(FragmentActivity)context;
    }
}
