/*
 * Singleton that receives the points total from the AppConnect callback and keeps it only in
 * memory, and stores a free flag as the string "true" in shared preferences.
 */
package com.zenvolin.spb.critical;

import com.dradator.common.io.SharePreferenceUtil;
import com.waps.UpdatePointsNotifier;

public class Critical implements UpdatePointsNotifier {
	public final static Critical Instance = new Critical();

	private int score;

	public int getScore() {
		return score;
	}

	/**
	 * A failed update keeps the previous score, so getScore returns 0 until the first successful
	 * callback.
	 */
	@Override
	public void getUpdatePointsFailed(String name) {
	}

	@Override
	public void getUpdatePoints(String name, int score) {
		this.score = score;
	}

	public boolean isFree() {
		String isFreeStr = SharePreferenceUtil.getValue("isFree");
		return "true".equals(isFreeStr);
	}

	public void setIsFree(boolean isFree) {
		SharePreferenceUtil.saveValue("isFree", "true");
	}

	public int getFreeScoreNeed() {
		return 100;
	}
}
