/*
 * Builds a list layout animation: each child fades in while sliding from 200 px right and 100 px
 * down back to its place over 200 ms.
 */
package com.callerex.member.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {


	/**
	 * 列表动画
	 * @return LayoutAnimationController列表控制器
	 */
	public static LayoutAnimationController getListAnim() {

		AnimationSet set = new AnimationSet(false);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(200);
		set.addAnimation(animation);

		// Deltas are in pixels, moving x from +200 to 0 and y from +100 to 0, accelerating toward
		// the end.
		animation = new TranslateAnimation(200.0f, 0.0f, 100.0f, 0.0f);

		animation.setDuration(200);
		animation.setInterpolator(new AccelerateInterpolator());
		set.addAnimation(animation);

		// A delay of 1 is a fraction of the 200 ms duration, so each child starts a full 200 ms
		// after the previous one.
		LayoutAnimationController controller = new LayoutAnimationController(set, 1);
		return  controller;
	}




}
