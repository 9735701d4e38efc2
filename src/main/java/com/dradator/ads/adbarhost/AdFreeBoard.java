package com.dradator.ads.adbarhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * The free-version panel that AdHost lays over its bar: the freeadbanner image.
 */
public class AdFreeBoard extends RelativeLayout {

	public AdFreeBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.freeadboard, this);
	}
}
