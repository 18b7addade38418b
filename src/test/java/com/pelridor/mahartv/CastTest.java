/*
 * Follows a movie's cast tags to the actor profile screen and back to a title, and checks the
 * profile's error state. The first test opens details for content 1 and taps the first of its two
 * cast tags. It then builds CastProfileActivity from the very intent that details started, so the
 * cast extras pass unchanged. It checks the name, the award text and the three movie rows, and
 * that the second row opens content 5.
 */
package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.mahartv.features.cast_profile.CastProfileActivity;
import com.pelridor.mahartv.features.details.MovieDetails;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actor profile, opened from a movie's cast tags, and a title opened from it. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void castTagOpensTheProfileAndItsTitleOpensDetails() {
        MovieDetails details = MovieDetailsTest.open("viewer@example.com", "viewer123", 1);
        ApiRule.waitFor(() -> ((ViewGroup) details.findViewById(R.id.cast_tag)).getChildCount() == 2);
        ((ViewGroup) details.findViewById(R.id.cast_tag)).getChildAt(0).performClick();
        Intent toCast = shadowOf(details).getNextStartedActivity();
        assertEquals(CastProfileActivity.class.getName(), toCast.getComponent().getClassName());

        CastProfileActivity cast = Robolectric.buildActivity(CastProfileActivity.class, toCast).setup().get();
        RecyclerView works = cast.findViewById(R.id.recycler_view);
        ApiRule.waitFor(() -> works.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Aung Min", ((TextView) cast.findViewById(R.id.name)).getText().toString());
        assertEquals("Best Actor 2019", ((TextView) cast.findViewById(R.id.acadamay_count_tv)).getText().toString());
        // The River Road, Golden Hour and Mandalay Nights (the profile lists movies only).
        assertEquals(3, works.getAdapter().getItemCount());

        works.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetails = shadowOf(cast).getNextStartedActivity();
        assertEquals(MovieDetails.class.getName(), toDetails.getComponent().getClassName());
        assertEquals("5", toDetails.getStringExtra("id"));
    }

    @Test
    public void unknownActorShowsTheErrorText() {
        // The profile is opened directly with cast_id 77, which the server has no actor for, after
        // the login-screen sign-in from SignIn.
        SignIn.withLoginScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastProfileActivity.class)
                .putExtra("cast_id", "77").putExtra("cast_name", "Nobody");
        CastProfileActivity cast = Robolectric.buildActivity(CastProfileActivity.class, intent).setup().get();
        ApiRule.waitFor(() -> cast.findViewById(R.id.error_tv).getVisibility() == View.VISIBLE);
        // When the load fails the spinner is hidden rather than left beside the error.
        assertEquals(View.GONE, cast.findViewById(R.id.progress).getVisibility());
    }
}
