/*
 * Wraps AnimationUtils.loadAnimation for seven anim resources, one getter each, using the Context
 * passed at construction. Nothing is cached, so a caller can set listeners or durations on one
 * returned Animation without touching another caller's copy.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelridor.mahartv.R;

/**
 * The view animations the screens start; each call loads a new Animation.
 */
public class AniUtils {

    /**
     * Held for this helper's lifetime, so an Activity passed here stays reachable as long as the
     * helper is.
     */
    private final Context context;

    public AniUtils(Context context) {
        this.context = context;
    }

    public Animation getPulseInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.pulse_in);
    }

    public Animation getPulseOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.pulse_out);
    }

    public Animation getFadeInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.fade_in);
    }

    public Animation getFadeOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    public Animation getSlideFromRight() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
    }

    public Animation getSlideUpOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_up_out);
    }

    public Animation getSlideDownOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_down_out);
    }
}
