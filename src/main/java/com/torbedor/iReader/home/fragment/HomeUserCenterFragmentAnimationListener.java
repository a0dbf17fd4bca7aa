/*
 * Animator listener holding a HomeUserCenterFragment reference; each of its four callbacks only
 * writes a log line under the "SubscribeVip" tag and changes no fragment state.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;

import com.torbedor.iReader.tools.LOG;

public class HomeUserCenterFragmentAnimationListener implements Animator.AnimatorListener {
	public final HomeUserCenterFragment fragment;

	public HomeUserCenterFragmentAnimationListener(HomeUserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		LOG.E("SubscribeVip", " onAnimationStart");
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		LOG.E("SubscribeVip", " onAnimationEnd");
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		LOG.E("SubscribeVip", "onAnimationRepeat");
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		LOG.E("SubscribeVip", "onAnimationRepeat");
	}


}
