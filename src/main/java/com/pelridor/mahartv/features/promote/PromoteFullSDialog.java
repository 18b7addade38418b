/*
 * A dialog fragment that shows the first promotion in a list and routes a tap to the matching
 * screen. The caller must hand over the list through setView before the view is created, because
 * onViewCreated binds the views and showImageView reads promoteModels at once. onAttach keeps the
 * host activity, which both Glide and the navigation calls use. Tapping the image or the go button
 * calls bannerItemClick with the first model's type, content id and link. When the host is a
 * HomeActivity, the tap is also reported to its presenter with the saved token.
 */
package com.pelridor.mahartv.features.promote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.model.response.PromoteModel;
import com.pelridor.mahartv.features.details.MovieDetails;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PromoteFullSDialog extends DialogFragment{
    @BindView(R.id.promote_iv)  ImageView promoteIv;
    @BindView(R.id.close_btn) ViewGroup closeBtn;
    @BindView(R.id.go_detail_btn) ViewGroup goBtn;

    private FragmentActivity fragmentActivity;

    private ArrayList<PromoteModel> promoteModels;

    private String TAG="PromoteFullDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promote_image_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        showImageView();
    }

    private void checkDetail() {
        if (promoteModels!=null){
            if (promoteModels.get(0).getShowDetail()!=null){
                if (promoteModels.get(0).getShowDetail().equals("yes")){
                    goBtn.setVisibility(View.VISIBLE);
                }else{
                    goBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showImageView() {
        if (promoteModels!=null && !promoteModels.isEmpty()){

            // Type 0 matches no case in bannerItemClick, so the go button is hidden for it.
            // Example: type 3 shows the button, and a tap opens the detail screen for content_id.
            if (promoteModels.get(0).type!= 0){
                goBtn.setVisibility(View.VISIBLE);
            }else{
                goBtn.setVisibility(View.GONE);
            }

            Glide.with(fragmentActivity).load(promoteModels.get(0).imageUrl).into(promoteIv);
            promoteIv.setOnClickListener(view -> {
                PromoteModel promoteModel=promoteModels.get(0);
                // bannerItemClick dismisses the dialog first. The report below still runs because
                // the host activity is held in a field. promoteModel.id is a string and must parse
                // as an int, or Integer.parseInt throws NumberFormatException.
                bannerItemClick(promoteModel.type,promoteModels.get(0).content_id,promoteModel.link);

                if (fragmentActivity instanceof HomeActivity) {
                    PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(getContext());
                    ((HomeActivity) fragmentActivity).presenter.viewPromoDetail(preferencesHelper.getToken(),Integer.parseInt(promoteModel.id));
                }
            });
        }
    }

    public void setView(List<PromoteModel> promoteModels) {
        // Always replaces the list with a new copy, so later additions or removals in the caller's
        // list do not reach the dialog. An empty input leaves an empty list, which showImageView
        // skips.
        this.promoteModels=new ArrayList<>();
        if (promoteModels.size()!=0){
            this.promoteModels.addAll(promoteModels);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        fragmentActivity = (FragmentActivity) context;
    }

    /**
     * Dismisses first, then dispatches on type. Types 1 to 4 call HomeActivity navigation methods
     * with the content id, and only when the host is a HomeActivity; type 2 also passes 4 as the
     * first argument. Type 5 opens mLink with ACTION_VIEW. Any other type only closes the dialog.
     */
    public  void bannerItemClick(int type, String mContentId, String mLink) {
        dismiss();
        switch (type) {
            case 1:
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).gotoCastDetail(mContentId);
                }
                break;
            case 2:
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).goToPopularFragment(4, mContentId);
                }
                break;
            case 3:
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).goToDetailActivity(mContentId);
                }
                break;
            case 4:
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).goToSeriesDetail(mContentId);
                }
                break;
            case 5:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mLink));
                startActivity(i);

                break;
        }
    }

    /**
     * Both ids share this handler, wired by the view-binding class.
     */
    @OnClick({R.id.close_iv, R.id.go_detail_btn})
    public void btnEvent(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.go_detail_btn:

                // Index 0 is read unchecked, so this branch relies on setView having supplied a
                // non-empty list.
                PromoteModel promoteModel= promoteModels.get(0);
                bannerItemClick(promoteModel.type,promoteModels.get(0).content_id,promoteModel.link);

                if (fragmentActivity instanceof HomeActivity) {
                    PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(getContext());
                    ((HomeActivity) fragmentActivity).presenter.viewPromoDetail(preferencesHelper.getToken(),Integer.parseInt(promoteModel.id));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment reads it when it builds its dialog,
        // which happens later.
        setStyle(STYLE_NORMAL, R.style.MY_DIALOG_STYLE);
    }

    private void goToDetails() {
        Intent intent = new Intent(fragmentActivity, MovieDetails.class);
        intent.putExtra("id", promoteModels.get(0).content_id);
        intent.putExtra("path",promoteModels.get(0).getImageUrl());
        fragmentActivity.startActivity(intent);
        fragmentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
