package com.pelridor.mahartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelridor.mahartv.features.Player.UrlPlayerActivity;
import com.pelridor.mahartv.features.details.MovieDetails;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stream player (UrlPlayerActivity), started by the detail screen and by the live list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void freeMovieFromDetailsPlaysItsStreamWithTitle() {
        MovieDetailsTest.signIn("viewer@example.com", "viewer123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class)
                .putExtra("id", "1").putExtra("path", "");
        MovieDetails details = Robolectric.buildActivity(MovieDetails.class, intent).setup().get();
        ApiRule.waitFor(() -> ((TextView) details.findViewById(R.id.movie_title)).length() > 0);
        details.findViewById(R.id.stramming_btn).performClick();
        Intent play = MovieDetailsTest.confirmStreaming(details);

        UrlPlayerActivity player = Robolectric.buildActivity(UrlPlayerActivity.class, play).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.video_view)).getPlayer();
        assertEquals(Player.STATE_BUFFERING, exo.getPlaybackState());
        assertTrue(exo.getCurrentMediaItem().playbackProperties.uri.toString()
                .startsWith(api.store().base + "media/hls/c1/medium.m3u8"));
        assertEquals("The River Road", ((TextView) player.findViewById(R.id.movie_name_tv)).getText().toString());
        assertTrue(((PlayerView) player.findViewById(R.id.video_view)).isControllerVisible());
    }

    @Test
    public void liveChannelPlaysAndIsCounted() {
        MovieDetailsTest.signIn("viewer@example.com", "viewer123");
        String live = api.store().base + "media/hls/live1/medium.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlPlayerActivity.class)
                .putExtra("live", true).putExtra("live_url", live);
        UrlPlayerActivity player = Robolectric.buildActivity(UrlPlayerActivity.class, intent).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.video_view)).getPlayer();
        assertNotEquals(Player.STATE_IDLE, exo.getPlaybackState());
        assertEquals(live, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        ApiRule.waitFor(() -> api.store().counters.getOrDefault("live_view", 0) == 1);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view).getVisibility());
    }
}
