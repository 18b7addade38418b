/*
 * The presenter drives this view. onViewCreated wires the widgets and asks for banners and the
 * first history page, and the answers come back through showBanners, showHistory, showError and
 * the redeem callbacks. page, hasMore and loading hold the paging state. loadHistory sets loading
 * and requests the current page. showHistory clears loading, stores hasMore and advances page,
 * while showError only clears loading. After a successful redeem, the new coin count is written
 * into the stored user, the balance is redrawn, and paging restarts through onReloadData.
 */
package com.pelridor.mahartv.features.dinger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.DingerBannerModel;
import com.pelridor.mahartv.data.model.response.DingerHistoryModel;
import com.pelridor.mahartv.data.model.response.RedeemCodeModel;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.banner.BannerItem;
import com.pelridor.mahartv.utils.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The redeem centre (drawer item 6): Dinger banners, the coin balance, a top-up code to redeem,
 * and the top-up history, loaded a page at a time as the list is scrolled to its end.
 */
public class DingerFragment extends BaseFragment implements DingerMvpView, ErrorView.ErrorListener {

    @Inject
    LogPresenter logPresenter;
    @Inject
    DingerFragmentPresenter presenter;

    private SimpleImageBanner banner;
    private TextView coinTv;
    private EditText codeEt;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ErrorView errorView;

    /**
     * Both are created in onViewCreated rather than at construction, because they need a context.
     */
    private PreferencesHelper preferencesHelper;
    private MMConvertUtils mmConvertUtils;
    private final HistoryAdapter adapter = new HistoryAdapter();
    /**
     * The next page to request, starting at 1. It goes up only when a page arrives, so a failed
     * request leaves it unchanged and the next try asks for the same page.
     */
    private int page = 1;
    /**
     * Stays false until the first page arrives, so the scroll listener requests nothing before
     * then.
     */
    private boolean hasMore;
    /**
     * Keeps the same page from being requested twice while a request is still out.
     */
    private boolean loading;

    public DingerFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dinger;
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
        presenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(requireContext());
        mmConvertUtils = new MMConvertUtils(requireContext());
        banner = view.findViewById(R.id.dinger_banner);
        coinTv = view.findViewById(R.id.dinger_coin_tv);
        codeEt = view.findViewById(R.id.dinger_code_et);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        errorView = view.findViewById(R.id.error_view);
        Button redeemBtn = view.findViewById(R.id.dinger_redeem_btn);

        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(text(R.string.redeem_center_mm, R.string.redeem_center_en));
        }
        codeEt.setHint(text(R.string.redeem_code_hint_mm, R.string.redeem_code_hint_en));
        redeemBtn.setText(text(R.string.redeem_mm, R.string.redeem_en));
        ((TextView) view.findViewById(R.id.dinger_history_title_tv)).setText(text(R.string.redeem_history_mm, R.string.redeem_history_en));
        showCoin();

        banner.setGlide(Glide.with(this));
        errorView.setErrorListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) turns false once the last row is fully in view. The next
                // page is therefore requested when the user reaches the bottom, and loading keeps
                // the repeated onScrolled calls from sending duplicate requests.
                if (hasMore && !loading && !rv.canScrollVertically(1)) {
                    loadHistory();
                }
            }
        });
        redeemBtn.setOnClickListener(v -> {
            // The code is trimmed first, so one made only of spaces counts as empty. It then shows
            // the hint as the field's error instead of being sent.
            String code = codeEt.getText().toString().trim();
            if (code.isEmpty()) {
                codeEt.setError(text(R.string.redeem_code_hint_mm, R.string.redeem_code_hint_en));
            } else {
                presenter.redeemCode(preferencesHelper.getToken(), code);
            }
        });

        presenter.getBanners(preferencesHelper.getToken());
        loadHistory();
    }

    private String text(int mm, int en) {
        return mmConvertUtils.convertLanguage(getString(mm), getString(en));
    }

    private void showCoin() {
        SignUpLocalData user = preferencesHelper.getUserData();
        // With no stored user, the balance reads 0.
        coinTv.setText(text(R.string.coin_balance_mm, R.string.coin_balance_en) + " " + (user == null ? "0" : user.getCoin()));
    }

    private void loadHistory() {
        loading = true;
        presenter.getHistory(preferencesHelper.getToken(), page);
    }

    /**
     * Runs on the error view's retry and from redeemSuccess. It empties the list and starts again
     * at page 1. hasMore keeps its old value, but loadHistory sets loading, so the scroll listener
     * stays idle until the first page returns.
     */
    @Override
    public void onReloadData() {
        page = 1;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        loadHistory();
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBanners(List<DingerBannerModel> banners) {
        List<BannerItem> items = new ArrayList<>();
        for (DingerBannerModel model : banners) {
            // Only the image and the id, turned into a string, carry data. The fourth field is the
            // fixed value "dinger" and the others are empty strings.
            items.add(new BannerItem(model.image, String.valueOf(model.id), "", "dinger", ""));
        }
        // An empty list hides the banner, and scrolling is never started.
        banner.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (!items.isEmpty()) {
            banner.setSource(items).startScroll();
        }
    }

    @Override
    public void showHistory(List<DingerHistoryModel> history, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        // page is advanced here rather than when asking, so it always names the next page not yet
        // shown. After the first page arrives it is 2.
        page++;
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Appending with notifyItemRangeInserted keeps the rows already shown and the scroll
        // position. For example, with 20 rows held, 10 new ones are inserted at positions 20 to
        // 29.
        int start = adapter.items.size();
        adapter.items.addAll(history);
        adapter.notifyItemRangeInserted(start, history.size());
    }

    /**
     * The new balance is kept with the user, and the history is read again from its first page.
     */
    @Override
    public void redeemSuccess(RedeemCodeModel model) {
        codeEt.setText("");
        // When coin is null, the stored user and the label are left as they were.
        if (model.coin != null) {
            // The user list is read from Hawk under "user", its first entry gets the new coin
            // count, and the whole list is written back so the change is stored.
            ArrayList<SignUpLocalData> userData = Hawk.get("user");
            userData.get(0).setCoin(model.coin);
            Hawk.put("user", userData);
            showCoin();
        }
        ToastUtils.showShort(mmConvertUtils.convertLanguage(String.valueOf(model.messageMm), String.valueOf(model.messageEn)));
        onReloadData();
    }

    @Override
    public void redeemError(String messageMm, String messageEn) {
        // With no mm message, the en one is shown as it is, without going through convertLanguage.
        ToastUtils.showShort(messageMm == null ? messageEn : mmConvertUtils.convertLanguage(messageMm, messageEn));
    }

    /**
     * Shown in place of the list only while the list is empty.
     */
    @Override
    public void showError(String type) {
        loading = false;
        // If rows are already shown, a failed later page only shows a toast and the list stays on
        // screen. hasMore and page are unchanged, so scrolling to the end again retries that page.
        if (adapter.items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(type);
        } else {
            ToastUtils.showShort(ErrorMessageUtils.getErrorMessage(type, requireContext()));
        }
    }

    /**
     * An inner class rather than a static one, so bound rows can use the fragment's
     * mmConvertUtils. The fragment changes items directly and sends the matching notify calls
     * itself.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        final List<DingerHistoryModel> items = new ArrayList<>();

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dinger_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            DingerHistoryModel model = items.get(position);
            holder.descriptionTv.setText(mmConvertUtils.convertLanguage(String.valueOf(model.descriptionMm), String.valueOf(model.descriptionEn)));
            holder.coinTv.setText(model.coin);
            holder.dateTv.setText(model.created);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            final TextView descriptionTv;
            final TextView coinTv;
            final TextView dateTv;

            HistoryViewHolder(View itemView) {
                super(itemView);
                descriptionTv = itemView.findViewById(R.id.dinger_history_desc_tv);
                coinTv = itemView.findViewById(R.id.dinger_history_coin_tv);
                dateTv = itemView.findViewById(R.id.dinger_history_date_tv);
            }
        }
    }
}
