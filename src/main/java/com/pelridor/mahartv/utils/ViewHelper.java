/*
 * Provides view lookup shortcuts, window touch blocking, visibility toggles that skip redundant
 * changes, and a slide-up animation for Glide transitions.
 */
package com.pelridor.mahartv.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

public class ViewHelper {
	private String TAG = "ViewHelper";
	@SuppressWarnings("unchecked")
	public static <T extends View> T $(View view,int id){
			return view == null?null:(T) view.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T $(Activity activity, int id){
		return activity == null?null:(T) activity.findViewById(id);
	}

	/**
	 * Blocking sets FLAG_NOT_TOUCHABLE on the whole window. Touches stay blocked until the method
	 * is called again with false.
	 */
	public void disableTouch(boolean isDisable, FragmentActivity context){
		if(isDisable){
			context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}else
			context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	/**
	 * Only a currently visible view is changed; an INVISIBLE view is not switched to GONE.
	 */
	public void GONE(View v){
		if(v.getVisibility() == View.VISIBLE)
			v.setVisibility(View.GONE);
	}

	public void INVISIBLE(View v){
		if(v.getVisibility() == View.VISIBLE)
			v.setVisibility(View.INVISIBLE);
	}
	public void VISIBLE(View v){
		// Acts only on hidden views, so calling it on a visible view does nothing.
		if((v.getVisibility() == View.INVISIBLE) || (v.getVisibility() == View.GONE) )	v.setVisibility(View.VISIBLE);
	}

	public ViewPropertyTransition.Animator getAnimation(){
		// Slides the view up from below
		ViewPropertyTransition.Animator animator = new ViewPropertyTransition.Animator() {

			@Override
			public void animate(View view) {
				// Moves the view from 200 pixels below to 1 pixel below its place over 500 ms.
				ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "translationY", 200, 1);
				fadeAnim.setDuration(500);
				fadeAnim.start();
			}
		};

		return animator;

	}
}
