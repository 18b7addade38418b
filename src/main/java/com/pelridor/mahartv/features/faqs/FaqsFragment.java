package com.pelridor.mahartv.features.faqs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.FaqsModel;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.common.ErrorView;
import com.pelridor.mahartv.features.faqs.models.FaqdataChildModel;
import com.pelridor.mahartv.features.faqs.models.FaqdataParentModel;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * FAQ page of the drawer (item 10): every question with its answer folded under it.
 */
public class FaqsFragment extends BaseFragment implements FaqMvpView, ErrorView.ErrorListener {

    @BindView(R.id.rv_faq)
    RecyclerView rvFaq;
    @BindView(R.id.error_view)
    ErrorView errorView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    FaqPresenter presenter;
    @Inject
    DialogUtils dialogUtils;

    private FragmentActivity fragmentActivity;
    private PreferencesHelper preferencesHelper;
    private FaqAdapter faqAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        errorView.setErrorListener(this);
        faqAdapter = new FaqAdapter();
        rvFaq.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        rvFaq.setAdapter(faqAdapter);
        initDrawerToolbar(R.string.faqs_mm, R.string.faqs, 10);
        presenter.getFaq(preferencesHelper.getToken());
    }

    @Override
    public void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFaqList(List<FaqsModel> faqsList) {
        errorView.setVisibility(View.GONE);
        List<FaqdataParentModel> parents = new ArrayList<>();
        for (FaqsModel faq : faqsList) {
            parents.add(new FaqdataParentModel(faq.question_en, faq.question_my,
                    Collections.singletonList(new FaqdataChildModel(faq.answer_en, faq.answer_my))));
        }
        faqAdapter.setFaqList(parents);
    }

    @Override
    public void showErrorView(String type) {
        errorView.setErrorType(type);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(fragmentActivity);
    }

    @Override
    public void onReloadData() {
        errorView.setVisibility(View.GONE);
        presenter.getFaq(preferencesHelper.getToken());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_faqs;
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }
}
