/*
 * Drives the profile fragment of a signed-in home and the screens it opens, checking each change
 * both on screen and in the stub store's record of user 1. Tests open drawer item 8 through
 * profile, act through taps, dialogs and started activities, and wait for the store or views to
 * change. The rule is a class rule, so restoreUser runs after every test and writes back the
 * password, age, gender, avatar, notification, referral and subscription fields these tests
 * change. The operator subscription test hands off to PaymentSteps for the operator screen,
 * package purchase and SMS code step.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.payment.PaymentSteps;
import com.pelridor.mahartv.features.payment.PaymentTypeActivity;
import com.pelridor.mahartv.features.profile.ProfileFragment;
import com.pelridor.mahartv.features.profile.profileEdit.ProfileEditActivity;
import com.pelridor.mahartv.features.splash.SplashActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Profile (drawer item 8): user info, change password, age and gender, language. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Resets user 1 after each test, pass or fail, so later tests sign in with "viewer123" and see
     * the age and gender showsSignedInUser expects.
     */
    @After
    public void restoreUser() {
        Store.User user = api.store().users.get(1);
        user.password = "viewer123";
        user.age = "28";
        user.gender = "female";
        user.avatar = "";
        user.notificationStatus = "on";
        user.referredBy = null;
        user.subscribeActive = "No";
    }

    private View profile() {
        HomeActivity home = SignedInHome.start();
        ProfileFragment fragment = SignedInHome.open(home, 8);
        return fragment.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the password inputs, fills the current and new values and submits; callers check the
     * outcome.
     */
    private static void changePassword(View root, String current, String next) {
        SignedInHome.tap(root.findViewById(R.id.profile_change_pass_btn));
        ((EditText) root.findViewById(R.id.profile_current_pass_et)).setText(current);
        ((EditText) root.findViewById(R.id.profile_new_pass_et)).setText(next);
        SignedInHome.tap(root.findViewById(R.id.profile_done));
    }

    @Test
    public void showsSignedInUser() {
        View root = profile();
        ApiRule.waitFor(() -> "Viewer".equals(text(root, R.id.profile_username)));
        assertEquals("28", text(root, R.id.tvAge));
        assertEquals("female", text(root, R.id.tvGender));
    }

    @Test
    public void changePasswordTakesNewPassword() {
        View root = profile();
        changePassword(root, "viewer123", "newpass1");
        // Success shows twice: the stub holds the new password and the input frame collapses.
        ApiRule.waitFor(() -> "newpass1".equals(api.store().users.get(1).password));
        ApiRule.waitFor(() -> root.findViewById(R.id.profile_change_pass_input_frame).getVisibility() == View.GONE);
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        View root = profile();
        changePassword(root, "not-my-password", "newpass1");
        // A wrong current password gives the stub's message as a toast, leaves the stored password
        // unchanged and the input frame open.
        ApiRule.waitFor(() -> "The old password is incorrect.".equals(SignedInHome.lastToast()));
        assertEquals("viewer123", api.store().users.get(1).password);
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_change_pass_input_frame).getVisibility());
    }

    @Test
    public void editAgeAndGenderInMyanmar() {
        HomeActivity home = SignedInHome.start();
        // Myanmar is chosen before the fragment opens, so the edit screen starts in Myanmar.
        new PreferencesHelper(home).setMMLanguage(true);
        ProfileFragment fragment = SignedInHome.open(home, 8);
        SignedInHome.tap(fragment.requireView().findViewById(R.id.iv_edit_profile));
        // Takes the intent the edit icon started, which must name the profile edit screen.
        Intent toEdit = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), toEdit.getComponent().getClassName());

        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, toEdit).setup().get();
        Spinner age = edit.findViewById(R.id.spinnerAge);
        // Index 30 gives the label compared next, shown in Myanmar script; the stub and the saved
        // user data must still get "30".
        age.setSelection(30);
        assertEquals("၃၀", age.getSelectedItem().toString());
        ((RadioGroup) edit.findViewById(R.id.rgGender)).check(R.id.rbMale);
        // Saving must finish the screen and send the age and the gender "Male", capitalised, to
        // the stub.
        edit.findViewById(R.id.btnEdit).performClick();

        ApiRule.waitFor(edit::isFinishing);
        assertEquals("30", api.store().users.get(1).age);
        assertEquals("Male", api.store().users.get(1).gender);
        // The age is also written to the locally saved user data.
        assertEquals("30", new PreferencesHelper(edit).getUserData().getAge());
    }

    @Test
    public void chosenPhotoIsUploaded() {
        View root = profile();
        // Tapping the photo opens a dialog; choose_photo must start a GET_CONTENT pick for a
        // result.
        SignedInHome.tap(root.findViewById(R.id.profile_img));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.choose_photo).performClick();
        Intent pick = shadowOf((HomeActivity) root.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 300 PNG is served for the content URI and handed back as the pick result.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(root.getContext().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf((HomeActivity) root.getContext()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The upload is done once the avatar path holds /media/avatar/; the name after the last
        // slash keys the stored bytes.
        ApiRule.waitFor(() -> api.store().users.get(1).avatar.contains("/media/avatar/"));
        String avatar = api.store().users.get(1).avatar;
        byte[] stored = api.store().avatars.get(avatar.substring(avatar.lastIndexOf('/') + 1));
        // The stored image must be 200 px wide, half the 400 px that was picked.
        assertEquals(200, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
    }

    @Test
    public void notificationsCanBeTurnedOff() {
        View root = profile();
        // One tap turns notifications from on to off; both the stub and the check icon must
        // follow.
        SignedInHome.tap(root.findViewById(R.id.profile_notification_layout));
        ApiRule.waitFor(() -> "off".equals(api.store().users.get(1).notificationStatus));
        ApiRule.waitFor(() -> root.findViewById(R.id.profile_noti_check).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void logoutFromProfileGoesBackToTheStart() {
        View root = profile();
        HomeActivity home = (HomeActivity) root.getContext();
        SignedInHome.tap(root.findViewById(R.id.profile_logout_layout));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        ApiRule.waitFor(home::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PreferencesHelper(home).isLoggedIn());
    }

    @Test
    public void referCodeOfAnotherUserIsAccepted() {
        View root = profile();
        SignedInHome.tap(root.findViewById(R.id.profile_refer_layout));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.redeem_ed)).setText("MH100002");
        dialog.findViewById(R.id.redeem_btn).performClick();

        ApiRule.waitFor(() -> "MH100002".equals(api.store().users.get(1).referredBy));
        ApiRule.waitFor(() -> root.findViewById(R.id.profile_refer_check).getVisibility() == View.VISIBLE);
    }

    @Test
    public void subscriberCanUnsubscribe() {
        // Set before the profile opens, so the unsubscribe frame is visible from the start.
        api.store().users.get(1).subscribeActive = "Yes";
        View root = profile();
        View unsubscribe = root.findViewById(R.id.profile_ub_sub_frame);
        assertEquals(View.VISIBLE, unsubscribe.getVisibility());
        SignedInHome.tap(unsubscribe);
        // Waits for a dialog that holds ok_btn, since the confirmation may appear only after the
        // tap is handled.
        ApiRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        ApiRule.waitFor(() -> "No".equals(api.store().users.get(1).subscribeActive));
    }

    @Test
    public void freeUserSubscribesThroughAnOperatorAndIsNotCharged() {
        View root = profile();
        HomeActivity home = (HomeActivity) root.getContext();
        SignedInHome.tap(root.findViewById(R.id.profile_sub_frame));
        // The operator rows must be filled before MPT can be picked.
        ApiRule.waitFor(() -> PaymentSteps.operatorRows(home) != null && PaymentSteps.operatorRows(home).getChildCount() > 0);
        PaymentTypeActivity screen = PaymentSteps.startOperatorScreen(home, "MPT", PaymentTypeActivity.class);

        // Buys the first package, waits for the code dialog and enters a wrong SMS code, so the
        // user must stay unsubscribed.
        PaymentSteps.buyPackage(screen, 0);
        PaymentSteps.waitForCodeDialog(null);
        PaymentSteps.wrongSmsCodeEndsInTheInvalidCodeMessage(screen);
        assertEquals("No", api.store().users.get(1).subscribeActive);
    }

    @Test
    public void switchingToMyanmarChangesLanguage() {
        View root = profile();
        // The label is English before the switch.
        assertEquals("Language", text(root, R.id.profile_language_tv));
        SignedInHome.tap(root.findViewById(R.id.profile_mm_layout));
        // The tap stores Myanmar in the preferences at once, changes the label and shows the
        // Myanmar check.
        assertTrue(new PreferencesHelper(root.getContext()).isMMLanguage());
        assertNotEquals("Language", text(root, R.id.profile_language_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_myanmar_language_check).getVisibility());
    }

    @Test
    public void videoQualityAskingAndWifiOnlyDownloadAreKept() {
        View root = profile();
        PreferencesHelper preferences = new PreferencesHelper(root.getContext());
        // "choose_to_play" is the starting quality setting; tapping always ask stores "always_as".
        assertEquals("choose_to_play", preferences.getVideoQualityStatus());
        SignedInHome.tap(root.findViewById(R.id.alwaysAskLayout));
        assertEquals("always_as", preferences.getVideoQualityStatus());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgAlwaysAsk).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.imgChooseToPlay).getVisibility());

        // Wi-Fi-only download is switched on; switching quality back leaves it on, so the two
        // settings are kept apart.
        SignedInHome.tap(root.findViewById(R.id.profile_download_wifi_layout));
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_download_wifi_check).getVisibility());
        SignedInHome.tap(root.findViewById(R.id.chooseToPlayLayout));
        assertEquals("choose_to_play", preferences.getVideoQualityStatus());
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_download_wifi_check).getVisibility());
    }
}
