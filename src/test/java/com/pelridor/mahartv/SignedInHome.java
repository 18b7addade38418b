package com.pelridor.mahartv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.home.NavItemModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test steps shared by the screens behind the home drawer: sign in through LoginActivity, tap a drawer item. */
final class SignedInHome {

    private SignedInHome() {
    }

    /** Signs in with the login screen and starts the home screen it opens. */
    static HomeActivity start(String email, String password) {
        return Robolectric.buildActivity(HomeActivity.class, SignIn.withLoginScreen(email, password)).setup().get();
    }

    static HomeActivity start() {
        return start("viewer@example.com", "viewer123");
    }

    /** Taps a view, then lets the main looper run, so ButterKnife's debounce lets the next tap through. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As ApiRule.waitFor, but the main looper's clock also moves on, so work the app posts with a delay runs. */
    static void waitWithClock(BooleanSupplier condition) {
        ApiRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Text of the latest toast, whether shown with a plain text or (ToastUtils) with a view of its own. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) return text;
            }
        }
        return null;
    }

    /** Position of the drawer item with this id, -1 when the drawer has none. */
    private static int drawerPosition(HomeActivity home, int itemId) {
        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.nav_list)).getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((NavItemModel) adapter.getGroup(i)).getId() == itemId) return i;
        }
        return -1;
    }

    /** The drawer row of the item with this id, as the drawer list shows it. */
    static View drawerRow(HomeActivity home, int itemId) {
        int position = drawerPosition(home, itemId);
        if (position < 0) throw new AssertionError("no drawer item " + itemId);
        ExpandableListView list = home.findViewById(R.id.nav_list);
        return list.getExpandableListAdapter().getGroupView(position, false, null, list);
    }

    /** Taps the drawer item with this id. */
    static void tapDrawerItem(HomeActivity home, int itemId) {
        drawerRow(home, itemId).performClick();
    }

    /** Opens the drawer screen with this id and returns the screen it puts in the container. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(HomeActivity home, int itemId) {
        tapDrawerItem(home, itemId);
        ApiRule.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(String.valueOf(itemId)) != null
                && home.getSupportFragmentManager().findFragmentByTag(String.valueOf(itemId)).getView() != null);
        return (T) home.getSupportFragmentManager().findFragmentByTag(String.valueOf(itemId));
    }
}
