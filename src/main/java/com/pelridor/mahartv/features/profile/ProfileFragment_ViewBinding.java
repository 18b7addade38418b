/*
 * Connects a ProfileFragment to the views of its layout and later undoes that connection. The
 * constructor looks up each view by resource id inside the given root and assigns it to the
 * matching field on the fragment. For the clickable views it also installs a debounced listener
 * that forwards the click to the fragment's single itemsClick method, which must then tell the
 * controls apart by the view it receives. Each clickable view is also kept in a private field so
 * that unbind can detach its listener after the fragment's own fields are nulled. The constructor
 * must run first, and unbind works only once; a second call throws.
 */
package com.pelridor.mahartv.features.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;

/**
 * Holds the bound fragment plus one reference per clickable view; those references exist only so
 * that unbind can still reach the views once the fragment's fields are cleared.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and relies on that null as
     * its "already cleared" marker.
     */
    private ProfileFragment target;

    /**
     * Each of these nineteen fields keeps one clickable view, matching the nineteen listeners
     * installed in the constructor. A field is set right after its view is found and cast, and is
     * cleared in unbind right after its listener is removed.
     */
    private View view7f0a0366;
    private View view7f0a0217;
    private View view7f0a0370;
    private View view7f0a036a;
    private View view7f0a0364;
    private View view7f0a0071;
    private View view7f0a00f3;
    private View view7f0a0360;
    private View view7f0a0368;
    private View view7f0a035a;
    private View view7f0a0359;
    private View view7f0a035e;
    private View view7f0a0124;
    private View view7f0a0125;
    private View view7f0a0302;
    private View view7f0a0301;
    private View view7f0a0375;
    private View view7f0a0373;
    private View view7f0a0372;

    /**
     * source must be a root containing every id listed here, because a required lookup that finds
     * nothing throws, naming the field. The layout and this list must therefore change together.
     * The fragment's fields are written directly, so ProfileFragment cannot declare them private.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // A reused scratch variable that holds each clickable view through lookup, cast, storage
        // and listener registration, then is overwritten by the next one.
        View view;
        // Views with no click handling are found and type-checked in one call. If a view at that
        // id is of an incompatible class, the call fails with a message naming the field.
        target.profilePassChangeFrame = Utils.findRequiredViewAsType(source, R.id.profile_change_pass_input_frame, "field 'profilePassChangeFrame'", ViewGroup.class);
        target.profileBlurIv = Utils.findRequiredViewAsType(source, R.id.profile_blur_img, "field 'profileBlurIv'", ImageView.class);
        // Clickable views take two steps. findRequiredView returns a plain View, and castView then
        // checks its type, so the same object can go into the typed field and also get a listener.
        // The description names both the field and itemsClick so that a failure points at either
        // binding.
        view = Utils.findRequiredView(source, R.id.profile_img, "field 'profileIv' and method 'itemsClick'");
        target.profileIv = Utils.castView(view, R.id.profile_img, "field 'profileIv'", ImageView.class);
        // Saved so that unbind can remove this listener even after target.profileIv has been set
        // to null.
        view7f0a0366 = view;
        // In ButterKnife, DebouncingOnClickListener drops a click that arrives before the main
        // thread has re-enabled clicks after the previous accepted one, and that flag is shared by
        // every such listener. A quick double tap therefore reaches itemsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself and is the only thing itemsClick receives, so it
                // has to distinguish the nineteen controls by that view or its id.
                target.itemsClick(p0);
            }
        });
        // The edit icon is a separate click target from the profile image above, yet both call the
        // same itemsClick, so any shared or different behaviour is decided there.
        view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'ivEditProfile' and method 'itemsClick'");
        target.ivEditProfile = Utils.castView(view, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
        view7f0a0217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_notification_layout, "field 'profileNotiLayout' and method 'itemsClick'");
        target.profileNotiLayout = Utils.castView(view, R.id.profile_notification_layout, "field 'profileNotiLayout'", ViewGroup.class);
        view7f0a0370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        // Bound without a listener, so these two views have no counterpart in unbind's listener
        // cleanup, only in its field clearing.
        target.profileNotiTv = Utils.findRequiredViewAsType(source, R.id.profile_noti_tv, "field 'profileNotiTv'", TextView.class);
        target.profileNotiCheckIv = Utils.findRequiredViewAsType(source, R.id.profile_noti_check, "field 'profileNotiCheckIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.profile_mm_layout, "field 'profileMmLayout' and method 'itemsClick'");
        target.profileMmLayout = Utils.castView(view, R.id.profile_mm_layout, "field 'profileMmLayout'", ViewGroup.class);
        view7f0a036a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        // The Myanmar and English language entries each follow the same shape: a clickable row,
        // then a label and a check image bound as plain fields.
        target.profileMmlanguageTv = Utils.findRequiredViewAsType(source, R.id.profile_myanmar_language, "field 'profileMmlanguageTv'", TextView.class);
        target.profileMmCheck = Utils.findRequiredViewAsType(source, R.id.profile_myanmar_language_check, "field 'profileMmCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.profile_eng_layout, "field 'profileEngLayout' and method 'itemsClick'");
        target.profileEngLayout = Utils.castView(view, R.id.profile_eng_layout, "field 'profileEngLayout'", ViewGroup.class);
        view7f0a0364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.profileEngTv = Utils.findRequiredViewAsType(source, R.id.profile_eng_langugage, "field 'profileEngTv'", TextView.class);
        target.profileEngCheck = Utils.findRequiredViewAsType(source, R.id.profile_eng_check, "field 'profileEngCheck'", ImageView.class);
        // The always-ask and choose-to-play rows repeat the row, label and check-image shape of
        // the language rows.
        view = Utils.findRequiredView(source, R.id.alwaysAskLayout, "field 'alwaysAskLayout' and method 'itemsClick'");
        target.alwaysAskLayout = Utils.castView(view, R.id.alwaysAskLayout, "field 'alwaysAskLayout'", ViewGroup.class);
        view7f0a0071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.tvAlwaysAsk = Utils.findRequiredViewAsType(source, R.id.tvAlwaysAsk, "field 'tvAlwaysAsk'", TextView.class);
        target.alwaysAskCheck = Utils.findRequiredViewAsType(source, R.id.imgAlwaysAsk, "field 'alwaysAskCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.chooseToPlayLayout, "field 'chooseToPlayLayout' and method 'itemsClick'");
        target.chooseToPlayLayout = Utils.castView(view, R.id.chooseToPlayLayout, "field 'chooseToPlayLayout'", ViewGroup.class);
        view7f0a00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.tvChooseToPlay = Utils.findRequiredViewAsType(source, R.id.tvChooseToPlay, "field 'tvChooseToPlay'", TextView.class);
        target.chooseToPlayCheck = Utils.findRequiredViewAsType(source, R.id.imgChooseToPlay, "field 'chooseToPlayCheck'", ImageView.class);
        // Unlike its neighbouring rows, tvVideoQuality is a plain TextView with no listener of its
        // own.
        target.tvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tvVideoQuality, "field 'tvVideoQuality'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profile_download_wifi_layout, "field 'profileWifiLayout' and method 'itemsClick'");
        target.profileWifiLayout = Utils.castView(view, R.id.profile_download_wifi_layout, "field 'profileWifiLayout'", ViewGroup.class);
        view7f0a0360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.profileDownloadTv = Utils.findRequiredViewAsType(source, R.id.profile_download_wifi_tv, "field 'profileDownloadTv'", TextView.class);
        target.profileDownloadCheck = Utils.findRequiredViewAsType(source, R.id.profile_download_wifi_check, "field 'profileDownloadCheck'", ImageView.class);
        // The logout row is clickable, and its label is bound separately as a plain TextView.
        view = Utils.findRequiredView(source, R.id.profile_logout_layout, "field 'profileLogoutLayout' and method 'itemsClick'");
        target.profileLogoutLayout = Utils.castView(view, R.id.profile_logout_layout, "field 'profileLogoutLayout'", ViewGroup.class);
        view7f0a0368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.profileLogoutTv = Utils.findRequiredViewAsType(source, R.id.profile_logout_tv, "field 'profileLogoutTv'", TextView.class);
        // The password-change button, cancel and done are Buttons with listeners. The two
        // EditTexts bound further down have none, so itemsClick reads their text only when one of
        // these buttons fires.
        view = Utils.findRequiredView(source, R.id.profile_change_pass_btn, "field 'profileChangePassBtn' and method 'itemsClick'");
        target.profileChangePassBtn = Utils.castView(view, R.id.profile_change_pass_btn, "field 'profileChangePassBtn'", Button.class);
        view7f0a035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_cancel, "field 'profileCancel' and method 'itemsClick'");
        target.profileCancel = Utils.castView(view, R.id.profile_cancel, "field 'profileCancel'", Button.class);
        view7f0a0359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        // The field profileDown receives the view whose id is profile_done. The field name here is
        // what ProfileFragment must declare, because it is assigned by that name.
        view = Utils.findRequiredView(source, R.id.profile_done, "field 'profileDown' and method 'itemsClick'");
        target.profileDown = Utils.castView(view, R.id.profile_done, "field 'profileDown'", Button.class);
        view7f0a035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        // Listener-free lookups can sit anywhere in this sequence. Only the find, cast, store and
        // setOnClickListener order within one clickable view matters, since view is overwritten by
        // the next clickable lookup.
        target.profileUserNmaeTv = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'profileUserNmaeTv'", TextView.class);
        target.profileCurrentEt = Utils.findRequiredViewAsType(source, R.id.profile_current_pass_et, "field 'profileCurrentEt'", EditText.class);
        target.profileNewEt = Utils.findRequiredViewAsType(source, R.id.profile_new_pass_et, "field 'profileNewEt'", EditText.class);
        target.profileLanguageTv = Utils.findRequiredViewAsType(source, R.id.profile_language_tv, "field 'profileLanguageTv'", TextView.class);
        // changePassGroup is a different ViewGroup from profilePassChangeFrame, which is bound at
        // the top; both are plain fields without listeners.
        target.changePassGroup = Utils.findRequiredViewAsType(source, R.id.profile_chnage_password_container, "field 'changePassGroup'", ViewGroup.class);
        // There are four icons, an open one and a hide one for each of the current and new
        // password fields. Each is its own click target, so itemsClick can tell which of the four
        // was tapped.
        view = Utils.findRequiredView(source, R.id.current_ic_hide, "field 'currentIcHide' and method 'itemsClick'");
        target.currentIcHide = Utils.castView(view, R.id.current_ic_hide, "field 'currentIcHide'", ImageView.class);
        view7f0a0124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.current_ic_open, "field 'currentIcOpen' and method 'itemsClick'");
        target.currentIcOpen = Utils.castView(view, R.id.current_ic_open, "field 'currentIcOpen'", ImageView.class);
        view7f0a0125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_ic_open, "field 'newIcOpen' and method 'itemsClick'");
        target.newIcOpen = Utils.castView(view, R.id.new_ic_open, "field 'newIcOpen'", ImageView.class);
        view7f0a0302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_ic_hide, "field 'newIcHide' and method 'itemsClick'");
        target.newIcHide = Utils.castView(view, R.id.new_ic_hide, "field 'newIcHide'", ImageView.class);
        view7f0a0301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        // This block of subscriber details is bound as plain fields. llTypeRankInfo, llGender and
        // llAge are typed as LinearLayout, so any other container class at those ids fails the
        // type check.
        target.tvSubscriptionPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_subscription_phone_no, "field 'tvSubscriptionPhoneNo'", TextView.class);
        target.llTypeRankInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_type_rank_info, "field 'llTypeRankInfo'", LinearLayout.class);
        target.userTypeTv = Utils.findRequiredViewAsType(source, R.id.user_type_tv, "field 'userTypeTv'", TextView.class);
        target.userRankTv = Utils.findRequiredViewAsType(source, R.id.profile_user_rank_tv, "field 'userRankTv'", TextView.class);
        // unSubFrame and subFrame are separate click targets. The text views inside them,
        // userSubTv and userUnSubTv, are bound afterwards without listeners.
        view = Utils.findRequiredView(source, R.id.profile_ub_sub_frame, "field 'unSubFrame' and method 'itemsClick'");
        target.unSubFrame = Utils.castView(view, R.id.profile_ub_sub_frame, "field 'unSubFrame'", ViewGroup.class);
        view7f0a0375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_sub_frame, "field 'subFrame' and method 'itemsClick'");
        target.subFrame = Utils.castView(view, R.id.profile_sub_frame, "field 'subFrame'", ViewGroup.class);
        view7f0a0373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
        target.userSubTv = Utils.findRequiredViewAsType(source, R.id.profile_sub_tv, "field 'userSubTv'", TextView.class);
        target.userUnSubTv = Utils.findRequiredViewAsType(source, R.id.profile_un_sub_tv, "field 'userUnSubTv'", TextView.class);
        target.tvSubscriptionExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_subscription_expire_date, "field 'tvSubscriptionExpireDate'", TextView.class);
        target.tvSecondaryPhoneNo = Utils.findRequiredViewAsType(source, R.id.tvSecondaryPhoneNo, "field 'tvSecondaryPhoneNo'", TextView.class);
        target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.referTv = Utils.findRequiredViewAsType(source, R.id.porfile_refer_tv, "field 'referTv'", TextView.class);
        target.referCheckIv = Utils.findRequiredViewAsType(source, R.id.profile_refer_check, "field 'referCheckIv'", ImageView.class);
        // The referral row is the last clickable view, and its label and check image are bound
        // just before it. This works because lookups that are not tied to a listener do not depend
        // on order.
        view = Utils.findRequiredView(source, R.id.profile_refer_layout, "field 'referLayout' and method 'itemsClick'");
        target.referLayout = Utils.castView(view, R.id.profile_refer_layout, "field 'referLayout'", ViewGroup.class);
        view7f0a0372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemsClick(p0);
            }
        });
    }

    /**
     * Detaches everything the constructor set, so the fragment stops referencing these views and
     * the listeners stop referencing the fragment. A second call finds target already null and
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Copied into a local because the field itself is nulled on the next lines, before the
        // per-field clearing that still needs the fragment.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before any clearing means a repeated call fails the check above instead of
        // clearing a second time.
        this.target = null;

        // Clears every fragment field that the constructor assigned, clickable ones included. A
        // field added to the constructor must also be cleared here, or the fragment keeps holding
        // that view.
        target.profilePassChangeFrame = null;
        target.profileBlurIv = null;
        target.profileIv = null;
        target.ivEditProfile = null;
        target.profileNotiLayout = null;
        target.profileNotiTv = null;
        target.profileNotiCheckIv = null;
        target.profileMmLayout = null;
        target.profileMmlanguageTv = null;
        target.profileMmCheck = null;
        target.profileEngLayout = null;
        target.profileEngTv = null;
        target.profileEngCheck = null;
        target.alwaysAskLayout = null;
        target.tvAlwaysAsk = null;
        target.alwaysAskCheck = null;
        target.chooseToPlayLayout = null;
        target.tvChooseToPlay = null;
        target.chooseToPlayCheck = null;
        target.tvVideoQuality = null;
        target.profileWifiLayout = null;
        target.profileDownloadTv = null;
        target.profileDownloadCheck = null;
        target.profileLogoutLayout = null;
        target.profileLogoutTv = null;
        target.profileChangePassBtn = null;
        target.profileCancel = null;
        target.profileDown = null;
        target.profileUserNmaeTv = null;
        target.profileCurrentEt = null;
        target.profileNewEt = null;
        target.profileLanguageTv = null;
        target.changePassGroup = null;
        target.currentIcHide = null;
        target.currentIcOpen = null;
        target.newIcOpen = null;
        target.newIcHide = null;
        target.tvSubscriptionPhoneNo = null;
        target.llTypeRankInfo = null;
        target.userTypeTv = null;
        target.userRankTv = null;
        target.unSubFrame = null;
        target.subFrame = null;
        target.userSubTv = null;
        target.userUnSubTv = null;
        target.tvSubscriptionExpireDate = null;
        target.tvSecondaryPhoneNo = null;
        target.llGender = null;
        target.tvGender = null;
        target.llAge = null;
        target.tvAge = null;
        target.referTv = null;
        target.referCheckIv = null;
        target.referLayout = null;

        // Listeners are removed through the saved views because the fragment's fields are already
        // null. Each anonymous listener captured target, so dropping it also drops that reference.
        view7f0a0366.setOnClickListener(null);
        view7f0a0366 = null;
        view7f0a0217.setOnClickListener(null);
        view7f0a0217 = null;
        view7f0a0370.setOnClickListener(null);
        view7f0a0370 = null;
        view7f0a036a.setOnClickListener(null);
        view7f0a036a = null;
        view7f0a0364.setOnClickListener(null);
        view7f0a0364 = null;
        view7f0a0071.setOnClickListener(null);
        view7f0a0071 = null;
        view7f0a00f3.setOnClickListener(null);
        view7f0a00f3 = null;
        view7f0a0360.setOnClickListener(null);
        view7f0a0360 = null;
        view7f0a0368.setOnClickListener(null);
        view7f0a0368 = null;
        view7f0a035a.setOnClickListener(null);
        view7f0a035a = null;
        view7f0a0359.setOnClickListener(null);
        view7f0a0359 = null;
        view7f0a035e.setOnClickListener(null);
        view7f0a035e = null;
        view7f0a0124.setOnClickListener(null);
        view7f0a0124 = null;
        view7f0a0125.setOnClickListener(null);
        view7f0a0125 = null;
        view7f0a0302.setOnClickListener(null);
        view7f0a0302 = null;
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
        view7f0a0375.setOnClickListener(null);
        view7f0a0375 = null;
        view7f0a0373.setOnClickListener(null);
        view7f0a0373 = null;
        // Last of the nineteen; every clickable lookup in the constructor has exactly one matching
        // remove-and-null pair in this list.
        view7f0a0372.setOnClickListener(null);
        view7f0a0372 = null;
    }
}
