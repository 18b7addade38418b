/*
 * Shows the notification list and passes user actions to an injected presenter, which reports back
 * through the NotificationMvpView methods implemented here. onViewCreated first sets up helpers,
 * the title and the presenter's session token, then builds the adapter, layout manager and scroll
 * listener. Each onResume empties the adapter, resets the presenter's paging fields and requests
 * the first page. Scrolling to the end asks the presenter for more, and results arrive in
 * showSuccess, loadMoreLoading and the error methods. Tapping an unread row marks it read locally
 * and through the presenter, whose readSuccess opens the detail screen and lowers HomeActivity's
 * count. A read row opens the detail screen directly. The delete menu asks for confirmation and
 * then calls deleteAllNotification, whose result comes back in deleteNotiResponse.
 */
package com.pelridor.mahartv.features.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.DialogModel;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.NotiCountModel;
import com.pelridor.mahartv.data.model.response.NotificationListModel;
import com.pelridor.mahartv.features.base.BaseFragment;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.notification.detail.NotificationDetailsActivity;
import com.pelridor.mahartv.injection.component.FragmentComponent;
import com.pelridor.mahartv.utils.ErrorMessageUtils;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.pelridor.mahartv.utils.dialog.DialogUtils_MembersInjector;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationFragment extends BaseFragment implements NotificationMvpView, NotificationAdapter.notiItemClickListener {
    /**
     * Host activity captured in onAttach. It is used as the Context throughout and cast to
     * HomeActivity wherever the badge count or indicator is updated.
     */
    private FragmentActivity fragmentActivity;

    @BindView(R.id.recycler_view)
    RecyclerView rv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_result)
    TextView errorTv;

    @Inject
    NotificationPresenter presenter;

    private NotificationAdapter adapter;

    private LinearLayoutManager layoutManager;

    private PreferencesHelper preferencesHelper;
    private ViewHelper viewHelper;
    private SignUpLocalData userData;
    /**
     * Created in initComponent. showSuccess appends each page to it, and an unread-row click
     * clears it.
     */
    private ArrayList<NotificationListModel> tempNotilist;
    private String TAG = "notification fragment";
    private DialogUtils dialogUtils;
    private MMConvertUtils mmConvertUtils;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponent hands the presenter its session token. This runs before onResume makes the
        // first request.
        initComponent();
        initView();
        Glide.get(fragmentActivity).clearMemory();
    }

    @Override
    public void onResume() {
        // The adapter appends pages, so every resume, including a return from the detail screen,
        // empties it and resets the presenter to offset 1 with allLoaded cleared. The reload then
        // starts from the first page instead of adding to the old rows.
        adapter.clear();
        presenter.allLoaded = false;
        presenter.offset = 1;
        initApiCall();
        super.onResume();
    }

    private void initApiCall() {
        presenter.getNotificationModel();
    }

    private void initView() {
        adapter = new NotificationAdapter(this);
        // Uses the subclass defined below, whose layout pass catches IndexOutOfBoundsException.
        layoutManager = new WrapContentLinearLayoutManager(fragmentActivity);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        rv.addOnScrollListener(recyclerViewOnScrollListener);
    }


    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            // This is the position just past the last visible row. Example: first visible 12 with
            // 8 children gives 20; with 20 items in the adapter, the condition holds and the
            // presenter is told the end is reached. findFirstVisibleItemPosition returns -1 when
            // nothing is laid out, and the firstVisible check excludes that case. Every scroll
            // event at the end fires again, so the presenter can receive several calls in a row.
            final int lastItem = firstVisible + visibleItemCount;

            if (lastItem >= totalItemCount && firstVisible >= 0)
                presenter.onScrollChanged(lastItem, totalItemCount);
        }
    };

    @Override
    public void showSuccess(List<NotificationListModel> notiList) {
        // Visibility is switched back only when the page has rows. An empty page still goes to
        // setList and leaves any error view as it was.
        if (!notiList.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            errorTv.setVisibility(View.GONE);
        }
        adapter.setList(notiList);
        tempNotilist.addAll(notiList);
    }

    @Override
    public void readSuccess(int i, NotificationListModel model) {

        // The detail screen opens after a 500 ms delay. Unless the host's count already reads "0",
        // it is parsed, lowered by one and pushed to setNotiCount; for example, "3" becomes "2".
        // tempNotiCount must hold decimal digits for parseInt to succeed.
        goToNotiDetail(model);
        if (fragmentActivity instanceof HomeActivity) {
            String s = ((HomeActivity) fragmentActivity).tempNotiCount;
            if (!s.equals("0")) {
                int i1 = Integer.parseInt(s);
                int decrement = i1 - 1;
                ((HomeActivity) fragmentActivity).tempNotiCount = String.valueOf(decrement);

                NotiCountModel model1 = new NotiCountModel();
                model1.notiCount = ((HomeActivity) fragmentActivity).tempNotiCount;
                ((HomeActivity) fragmentActivity).setNotiCount(model1);
            }
        }

    }

    /**
     * Starts the detail activity after 500 ms on a new Handler, passing the model as the
     * "noti_content" extra, and applies the right_in/left_out transition.
     */
    private void goToNotiDetail(NotificationListModel model) {
        new Handler().postDelayed(() -> {
            fragmentActivity.startActivity(
                    new Intent(fragmentActivity, NotificationDetailsActivity.class)
                            .putExtra("noti_content", model));
            fragmentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }, 500);
    }


    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to a FragmentActivity; any other
        // Context throws ClassCastException.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void showLoading(Boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int type) {
        // Type 1 shows the empty-list message; any other value shows the general server error.
        // convertLanguage picks each text from an _mm and _en string pair.
        rv.setVisibility(View.GONE);
        errorTv.setVisibility(View.VISIBLE);
        String emptyMessage = type == 1 ? mmConvertUtils.convertLanguage
                (fragmentActivity.getString(R.string.empty_noti_message_mm),
                        fragmentActivity.getString(R.string.empty_noti_message_en)): mmConvertUtils.convertLanguage(
                        fragmentActivity.getString(R.string.server_error_mm_uni),
                        fragmentActivity.getString(R.string.server_error));
        errorTv.setText(emptyMessage);
    }


    @Override
    public void showEmptyError(int errorType) {
        String errorMessage;
        // 0 and any unlisted value give the server-load error, 1 gives the empty-list message, and
        // 2 gives the network error.
        switch (errorType) {
            case 0:
                errorMessage = mmConvertUtils.convertLanguage
                        (fragmentActivity.getString(R.string.server_error_mm_uni),
                                fragmentActivity.getString(R.string.server_load_error_en));
                break;
            case 1:
                errorMessage = mmConvertUtils.convertLanguage
                        (fragmentActivity.getString(R.string.empty_noti_message_mm),
                                fragmentActivity.getString(R.string.empty_noti_message_en));
                break;
            case 2:
                errorMessage = mmConvertUtils.convertLanguage
                        (fragmentActivity.getString(R.string.network_error_mm_uni),
                                fragmentActivity.getString(R.string.network_error_en));
                break;
            default:
                errorMessage = mmConvertUtils.convertLanguage
                        (fragmentActivity.getString(R.string.server_error_mm_uni),
                                fragmentActivity.getString(R.string.server_load_error_en));
                break;


        }

        rv.setVisibility(View.GONE);
        errorTv.setVisibility(View.VISIBLE);

        errorTv.setText(errorMessage);
    }

    @Override
    public void loadMoreLoading(Boolean show, Boolean isError) {
        // true adds the footer row and false removes the last row through removeLoadingFooter.
        if (show) {
            adapter.addLoadingFooter();
        } else {
            adapter.removeLoadingFooter();
        }
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    protected int getLayout() {
        return R.layout.notifications_layout;
    }

    /**
     * A LinearLayoutManager whose onLayoutChildren catches IndexOutOfBoundsException, so a layout
     * pass that hits a position outside the adapter's data is dropped instead of ending the app.
     */
    class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Ignored to prevent crashing
            }
        }
    }

    private void initComponent() {
        // Required so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        tempNotilist = new ArrayList<>();
        preferencesHelper = new PreferencesHelper(fragmentActivity);
        // The presenter receives the stored user data here; userData keeps the same object's
        // session token and id for the later read and delete calls.
        presenter.setSessionToken(preferencesHelper.getUserData());
        userData = preferencesHelper.getUserData();
        rv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        viewHelper = new ViewHelper();
        mmConvertUtils = new MMConvertUtils(fragmentActivity);
        // Hides the logo, sets the action bar title through convertLanguage, and selects indicator
        // 5 when the host is HomeActivity.
        HomeActivity.hideMaharLogo();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle
                (mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.notification_message_mm),
                        fragmentActivity.getString(R.string.notification_message_en)));

        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity) fragmentActivity).setIndicator(5);
        }
        dialogUtils = new DialogUtils();
        // DialogUtils is created with new, so its data manager is injected explicitly from the App
        // component.
        DialogUtils_MembersInjector.injectDataManager(dialogUtils, App.get(fragmentActivity).getComponent().apiManager());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu must contain both noti_layout and delete_menu. While this screen is shown,
        // the first is hidden and the delete item is shown.
        MenuItem notification_item = menu.findItem(R.id.noti_layout);
        notification_item.setVisible(false);
        MenuItem deleteMenu = menu.findItem(R.id.delete_menu);
        deleteMenu.setVisible(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete_menu) {
            showDeleteAlertDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteAlertDialog() {
        // Confirmation dialog: the positive button asks the presenter to delete everything with
        // the stored session token, and the negative button does nothing.
        dialogUtils.showMessageDialog(fragmentActivity, true, true, new DialogModel(
                        dialogUtils.getErrorDialogTitle("delete_all_noti", fragmentActivity),
                        ErrorMessageUtils.getErrorMessage("delete_all_noti", fragmentActivity),
                        mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.delete_mm),
                                fragmentActivity.getString(R.string.delete_en)),
                        mmConvertUtils.convertLanguage(fragmentActivity.getString(R.string.CANCEL_MM),
                                fragmentActivity.getString(R.string.CANCEL)))
                , new DialogUtils.MessageDialogCallback() {
                    @Override
                    public void onPositiveBtnClick() {
                        presenter.deleteAllNotification(userData.getSessionToken());
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                }, true);
    }

    @Override
    public void deleteNotiResponse(boolean b) {
        // On success, the list is emptied, HomeActivity's count is set to "0" and the empty-list
        // message is shown (type 1). On failure, a short toast appears.
        if (b) {
            adapter.clear();
            if (fragmentActivity instanceof HomeActivity) {
                NotiCountModel model = new NotiCountModel();
                model.notiCount = "0";
                ((HomeActivity) fragmentActivity).setNotiCount(model);
            }
            showEmptyError(1);
        } else {
            ToastUtils.showShort("Can't delete this time!");
        }
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(getActivity());
    }

    @Override
    public void clickIndex(int index, NotificationListModel model) {
        // A model with read 0 is set to 1 and pushed into the adapter at once, so the badge
        // disappears before the presenter answers. The presenter's readSuccess then opens the
        // detail screen. Any other read value opens the detail screen directly.
        if (model.read == 0) {
            tempNotilist.clear();
            model.read = 1;
            adapter.setReadIndex(index, model);
            presenter.notiRead(userData.getSessionToken(), userData.getId(), model.id, index, model);
        } else {
            goToNotiDetail(model);
        }

    }
}
