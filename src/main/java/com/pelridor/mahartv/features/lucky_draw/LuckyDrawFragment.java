/*
 * Shows the lucky draw screen, with the signed-in user's profile, rank badge and coin balance
 * above a list of tickets the user can buy. When the view is created it reads the stored user,
 * sets up the adapter and, if the device is online, asks the presenter for tickets. The presenter
 * answers through the LuckyDrawMvpView callbacks, which switch between the loading, list and error
 * views. A purchase click records the total cost and sends the request. On success that cost is
 * subtracted from the stored coin balance, which is then saved back.
 */
package com.pelridor.mahartv.features.lucky_draw;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.pelridor.mahartv.data.model.response.LuckyDrawTicket;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.GlideApp;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.banner.ToastHelper;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Serves as the presenter's view, as the adapter's purchase listener and as the error view's retry
 * listener.
 */
public class LuckyDrawFragment extends BaseFragment implements LuckyDrawMvpView,
        LuckyDrawTicketAdapter.LuckyDrawTicketClickListener, ErrorView.ErrorListener {
    @Inject
    LuckyDrawFragmentPresenter presenter;
    private FragmentActivity fragmentActivity;
    private ViewHelper viewHelper;

    /**
     * Total price of the most recent purchase click, set in onPurchaseTicketClicked and read in
     * showSuccessfulPurchase; each click overwrites it, so only the latest click's cost is
     * deducted.
     */
    private int cost = 0;

    private PreferencesHelper preferencesHelper;
    /**
     * User read from PreferencesHelper in initComponent; it supplies the session token, id and
     * coin balance, and its coin value is changed in place after a purchase.
     */
    private SignUpLocalData userData;

    /**
     * Built in initComponent from the user's coin count; setTicketList hands each loaded list to
     * its addTicket.
     */
    LuckyDrawTicketAdapter luckyDrawTicketAdapter;

    private LinearLayoutManager layoutManager;

    private DialogUtils dialogUtils;
    private MMConvertUtils mmConvertUtils;
    private String screenName = "Lucky Draw Screen";
    private MaterialDialog materialDialog;
    /**
     * Dialog title and body, resolved to one language once in initComponent and reused each time
     * showLoadingDialog builds a dialog.
     */
    private String waitingTitle;
    private String waitingContent;

    @BindView(R.id.pbr_loading)
    ProgressBar progressBar;


    @BindView(R.id.ev_lucky_draw)
    ErrorView errorView;

    @BindView(R.id.iv_lucky_draw_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_lucky_draw_name)
    TextView tvName;
    @BindView(R.id.tv_lucky_draw_rank)
    TextView tvRank;

    @BindView(R.id.iv_lucky_draw_coin_title)
    ImageView ivCoin;
    @BindView(R.id.tv_lucky_draw_coins)
    TextView tvCoins;


    @BindView(R.id.rv_tickets)
    RecyclerView rvTickets;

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
        presenter.detachView();
    }

    @Override
    public void showEmpty() {
        // The type string picks which message the ErrorView shows; viewHandler(2) then makes the
        // error view the only one visible.
        errorView.setErrorType("empty_error");
        viewHandler(2);
    }

    @Override
    public void setTicketList(List<LuckyDrawTicket> ticketList) {
        Log.e("TAG", ticketList.size() + "");
        // Switches to the list state before adding, so the new rows show and the progress bar is
        // hidden.
        viewHandler(1);

        luckyDrawTicketAdapter.addTicket(ticketList);
    }

    @Override
    public void showServerError() {
        errorView.setErrorType("server_error");
        viewHandler(2);

    }

    @Override
    public void showLoading(boolean isShow) {
        // Toggles only the progress bar; unlike viewHandler, it leaves the list and the error view
        // as they are.
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccessfulPurchase() {

        // Example: a stored coin value of "500" and a cost of 150 give 350, which is written back
        // as the string "350".
        int userCoin = Integer.parseInt(userData.getCoin()) - cost;
        userData.setCoin(userCoin+"");

        // The updated user is saved under the Hawk key "user" as a list holding only that user.
        List<SignUpLocalData> listData = new ArrayList<>();
        listData.add(0,userData);

        Hawk.put("user",listData);

        tvCoins.setText(userData.getCoin());

        ToastHelper.showShort(requireContext(),"Ticket(s) Purchased");

    }


    /**
     * Uses a vertical list layout and a slide-up item animation; it must run after initComponent,
     * which creates the adapter.
     */
    public void setupAdapter() {
        rvTickets.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvTickets.setItemAnimator(new SlideInUpAnimator());
        rvTickets.setAdapter(luckyDrawTicketAdapter);
    }

    private void initRequestResponse() {
        // Requests tickets only when online; offline it shows the network error, and the user can
        // retry through onReloadData.
        if (NetworkUtils.isConnected()) {
            presenter.getLuckyDrawTickets(userData.getSessionToken());
        }else{
            errorView.setErrorType("network_error");
            viewHandler(2);
        }
    }

    private void initComponent() {
        errorView.setErrorListener(this);

        viewHelper = new ViewHelper();
        dialogUtils = new DialogUtils();

        preferencesHelper = new PreferencesHelper(fragmentActivity);
        // The user must be read before the adapter is built, because the adapter takes the coin
        // count; Integer.parseInt throws NumberFormatException if the stored coin text is not a
        // whole number.
        userData = preferencesHelper.getUserData();


        luckyDrawTicketAdapter = new LuckyDrawTicketAdapter(Integer.parseInt(userData.getCoin()),this);

        mmConvertUtils = new MMConvertUtils(fragmentActivity);
        layoutManager = new LinearLayoutManager(fragmentActivity);


        // requireNonNull throws if the fragment has no activity or that activity has no support
        // action bar.
        Objects.requireNonNull(Objects.requireNonNull((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.lucky_draw_title_mm), fragmentActivity.getString(R.string.lucky_draw_title_en)));

        waitingTitle = mmConvertUtils.convertLanguage(getString(R.string.doing_mm), getString(R.string.doing_en));
        waitingContent = mmConvertUtils.convertLanguage(getString(R.string.please_wait_mm), getString(R.string.please_wait_en));

        if (userData != null) {
            String name = userData.getUsername();
            int coin = Integer.parseInt(userData.getLoyaltyPoint());
            String url = userData.getImg();

            // Loads the profile image at 64x64 pixels, showing the placeholder while it loads and
            // if loading fails.
            GlideApp.with(this)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().override(64, 64).placeholder(R.drawable.mahar_placeholder)
                            .error(R.drawable.mahar_placeholder))
                    .into(ivProfile);


            tvName.setText(name);

            setupLoyaltyUserLevel(userData.getLoyaltyUserLevel());

            tvCoins.setText(userData.getCoin());
        }
    }


    /**
     * Maps a rank name, ignoring case, to a badge color: bronze, silver (or sliver), gold and
     * platinum each get their own color, and any other value gets the diamond color, so "GOLD"
     * gives gold and "ruby" gives diamond. SRC_ATOP tints only the rounded drawable's shape, and a
     * null rank throws NullPointerException.
     */
    private void setupLoyaltyUserLevel(String rank) {
        int backgroundRes;
        if (rank.equalsIgnoreCase("bronze")) {
            backgroundRes = R.color.bronze;
        } else if (rank.equalsIgnoreCase("silver") || rank.equalsIgnoreCase("sliver")) {
            backgroundRes = R.color.silver;
        } else if (rank.equalsIgnoreCase("gold")) {
            backgroundRes = R.color.gold;
        } else if (rank.equalsIgnoreCase("platinum")) {
            backgroundRes = R.color.platinum;
        } else {
            backgroundRes = R.color.diamond;
        }

        tvRank.setText(rank);
        tvRank.setBackground(getResources().getDrawable(R.drawable.button_with_round_corners));
        tvRank.getBackground().setColorFilter(getResources().getColor(backgroundRes), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Leaves exactly one of the progress bar, ticket list or error view visible: 0 for loading, 1
     * for the list, 2 for the error; any other value changes nothing.
     */
    private void viewHandler(int state) {
        switch (state) {
            case 0:
                //Loading State
                viewHelper.VISIBLE(progressBar);
                viewHelper.GONE(rvTickets);
                viewHelper.GONE(errorView);
                break;
            case 1:
                // Done State
                viewHelper.VISIBLE(rvTickets);
                viewHelper.GONE(progressBar);
                viewHelper.GONE(errorView);
                break;
            case 2:
                // Error State
                viewHelper.VISIBLE(errorView);
                viewHelper.GONE(rvTickets);
                viewHelper.GONE(progressBar);
                break;
        }
    }

    @Override
    public void onReloadData() {
        // Called by the error view's retry; it shows the spinner again before repeating the ticket
        // request.
        viewHandler(0);
        initRequestResponse();
    }

    @Override
    public void onPurchaseTicketClicked(int position, LuckyDrawTicket ticket, int count) {
        // Example: a price of 50 and a count of 3 set cost to 150. The request is sent only when
        // online and when both coordinate strings are non-empty; otherwise a toast is shown and
        // nothing is sent.
        cost = ticket.getPrice() * count;
        String couponType = ticket.getCouponType();
        String lat = String.valueOf(preferencesHelper.getUserLocation().getLat());
        String lng = String.valueOf(preferencesHelper.getUserLocation().getLong());

        if(NetworkUtils.isConnected()){
            if(lat.equals("") || lng.equals("")){
                ToastHelper.showShort(requireContext(),"Please try again later");
            }else{
                presenter.postPurchaseTicket(userData.getSessionToken(),userData.getId(),ticket.getCouponType(),String.valueOf(ticket.getBatchNo()),String.valueOf(count),lat,lng);
            }
        }else{
            ToastHelper.showShort(requireContext(),"No internet connection");
        }


    }

    @Override
    public void showLoadingDialog() {
        // Builds a new indeterminate dialog that cannot be cancelled on every call and keeps it in
        // materialDialog so hideLoadingDialog can dismiss it.
        materialDialog = new MaterialDialog.Builder(requireContext())
                .title(waitingTitle)
                .content(waitingContent)
                .progress(true, 0)
                .backgroundColorRes(R.color.cardview_dark_background)
                .titleColorRes(R.color.dialog_title_color)
                .contentColorRes(android.R.color.white)
                .positiveColorRes(android.R.color.white)
                .cancelable(false).show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing when no dialog was shown or it is already closed, so onDestroyView can call
        // it without checking.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for initComponent; the cast throws ClassCastException if the host is not a
        // FragmentActivity.
        fragmentActivity = (FragmentActivity) context;

        // Only a HomeActivity host has its indicator set and its logo hidden.
        if(fragmentActivity instanceof HomeActivity){
            ((HomeActivity)fragmentActivity).setIndicator(7);
            HomeActivity.hideMaharLogo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the presenter must be attached before the request so its callbacks reach
        // this view, and the adapter must exist before setupAdapter puts it on the list.
        attachView();

        initComponent();

        setupAdapter();

        initRequestResponse();

        // Clears Glide's in-memory image cache once the ticket request has been started.
        Glide.get(requireContext()).clearMemory();
    }

    @Override
    protected int getLayout() {
        return R.layout.lucky_draw_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open dialog so it does not outlive the view, then detaches the presenter;
        // later network results check isViewAttached and so no longer touch the destroyed views.
        hideLoadingDialog();
        detachPresenter();
    }
}
