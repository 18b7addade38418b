/*
 * Drives the notification screen of a signed-in home against the stub API, checking paging, the
 * empty message, opening and deleting one notice, deleting all, and session expiry while paging.
 * Each test fills user 1's notification list in the stub store through seed, opens the fragment
 * through list, then waits for the stub data or the views to change. The list is read straight
 * from the rule's store, so server-side effects such as read status or deletions are checked on
 * the same objects the stub serves.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.notification.NotificationFragment;
import com.pelridor.mahartv.features.notification.detail.NotificationDetailsActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

/** Notifications (drawer item 5): paged list, open and mark read, detail, delete one, delete all, expired session. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    /**
     * Live notification list of user 1 in the stub store; tests change it in place so the stub
     * serves the seeded notices.
     */
    private List<JsonObject> notifications;

    @Before
    public void setUp() {
        notifications = api.store().users.get(1).notifications;
    }

    /**
     * Replaces all of user 1's notices with count unread ones, ids 501 upward, each with an empty
     * content id. The day digit in created_at is 1 + i % 9, so it is always a single digit from 1
     * to 9: i = 1 gives 2, i = 9 gives 1, i = 13 gives 5.
     */
    private void seed(int count) {
        // Clearing first keeps notices left by an earlier test out of this one.
        notifications.clear();
        for (int i = 1; i <= count; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", 500 + i);
            n.addProperty("user_id", 1);
            n.addProperty("title", "Notice " + i);
            n.addProperty("message", "Message " + i);
            n.addProperty("detail_en", "Detail " + i);
            n.addProperty("detail_my", "Detail " + i);
            n.addProperty("content_id", "");
            n.addProperty("read_status", 0);
            n.addProperty("created_at", "2024-06-0" + (1 + i % 9) + " 08:00:00");
            notifications.add(n);
        }
    }

    /**
     * Starts a signed-in home, opens drawer item 5 and returns the fragment's root view; seed must
     * run before this so the first page request sees the seeded data.
     */
    private View list() {
        HomeActivity home = SignedInHome.start();
        NotificationFragment fragment = SignedInHome.open(home, 5);
        return fragment.requireView();
    }

    private static RecyclerView rows(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Thirteen notices: the first page shows ten, and the remaining three must arrive after
        // the scroll, for thirteen in all.
        seed(13);
        View root = list();
        RecyclerView rv = rows(root);
        ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Position 9 is the last row of the first page, so scrolling there reaches the end of the
        // list.
        rv.scrollToPosition(9);
        SignedInHome.waitWithClock(() -> rv.getAdapter().getItemCount() == 13);
    }

    @Test
    public void emptyFirstPageSaysThereAreNoNotifications() {
        // With no notices the first page comes back empty, which must show the English empty text.
        notifications.clear();
        View root = list();
        TextView empty = root.findViewById(R.id.empty_result);
        ApiRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(root.getContext().getString(R.string.empty_noti_message_en), empty.getText().toString());
    }

    @Test
    public void openingOneMarksItReadAndItsDetailDeletesIt() {
        seed(2);
        View root = list();
        RecyclerView rv = rows(root);
        // Row 0 must be laid out before it can be clicked.
        ApiRule.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click must reach the stub and set read_status to 1 on the first seeded notice, id
        // 501.
        ApiRule.waitFor(() -> notifications.get(0).get("read_status").getAsInt() == 1);
        HomeActivity home = (HomeActivity) root.getContext();
        // The details screen may be started only after the read request, so the wait runs the
        // clock until an activity start is recorded.
        SignedInHome.waitWithClock(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), toDetail.getComponent().getClassName());

        // Builds the details screen from the very intent the home started, so it carries whatever
        // extras the list put in.
        NotificationDetailsActivity detail = Robolectric.buildActivity(NotificationDetailsActivity.class, toDetail).setup().get();
        TextView date = detail.findViewById(R.id.date_tv);
        // A non-empty date means the detail has loaded; the web view must then hold the first
        // notice's detail text.
        ApiRule.waitFor(() -> date.getText().length() > 0);
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("Detail 1"));
        // Deleting from the details must finish the screen; of the two seeded notices only id 502
        // is left.
        SignedInHome.tap(detail.findViewById(R.id.delete_noti));
        ApiRule.waitFor(detail::isFinishing);
        assertEquals(1, notifications.size());
        assertEquals(502, notifications.get(0).get("id").getAsInt());
    }

    @Test
    public void deleteAllEmptiesTheList() {
        seed(3);
        View root = list();
        RecyclerView rv = rows(root);
        // Waiting for position 2 makes sure all three seeded rows are shown before the delete menu
        // is used.
        ApiRule.waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        HomeActivity home = (HomeActivity) root.getContext();
        shadowOf(home).clickMenuItem(R.id.delete_menu);
        // The confirmation is the latest dialog shown; its ok button sends the delete-all.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
        // Checks the stub store empties first, then the adapter, and finally that the list itself
        // is no longer visible.
        ApiRule.waitFor(() -> notifications.isEmpty());
        ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(rv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void comingBackAfterDeletingAllShowsTheNewNotificationsInsteadOfTheEmptyText() {
        seed(3);
        // Builds the home through its own controller, not through list, so the test can pause and
        // resume it later.
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, SignIn.withLoginScreen()).setup();
        View root = SignedInHome.<NotificationFragment>open(controller.get(), 5).requireView();
        RecyclerView rv = rows(root);
        TextView empty = root.findViewById(R.id.empty_result);
        ApiRule.waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        // the list asks for its next page 0.5 s after the first; that empty page is let in before deleting
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        shadowOf(controller.get()).clickMenuItem(R.id.delete_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        ApiRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // Two new notices after the delete-all; pausing and resuming the home must reload and show
        // them.
        seed(2);
        controller.pause().resume();
        // the two rows, and once the list lays them out, the load-more footer after them
        ApiRule.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The empty text shown after the delete must be hidden again once rows are back.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void sessionExpiringOnTheListAsksToRenewIt() {
        seed(13);
        View root = list();
        RecyclerView rv = rows(root);
        // The first ten rows are loaded before the session is expired, so only the next-page
        // request meets the expired token.
        ApiRule.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The token saved with Hawk is the key of the stub's session map.
        String token = Hawk.get("token");
        // An expiry one minute in the past makes this session expired on the stub.
        api.store().sessions.get(token).expiresAt = LocalDateTime.now().minusMinutes(1);
        rv.scrollToPosition(9);
        SignedInHome.waitWithClock(() -> tokenExpiredShows(root, null));

        // the server refuses the renewal too, so the app asks again
        api.store().sessions.remove(token);
        // The first expiry dialog is kept so the second wait can tell a newly shown dialog from
        // it.
        Dialog first = ShadowDialog.getLatestDialog();
        ((MaterialDialog) first).getActionButton(DialogAction.POSITIVE).performClick();
        ApiRule.waitFor(() -> tokenExpiredShows(root, first));
    }

    /**
     * True only when the latest dialog is a showing MaterialDialog other than notThis whose
     * content text equals the English token-expired string; passing null accepts any such dialog.
     */
    private static boolean tokenExpiredShows(View root, Dialog notThis) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d != notThis && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                && root.getContext().getString(R.string.token_expired_en).equals(((MaterialDialog) d).getContentView().getText().toString());
    }
}
