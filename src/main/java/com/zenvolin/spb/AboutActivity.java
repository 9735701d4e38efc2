/*
 * Shows the aboutview layout; onCreate is the only part of the managed base activity it overrides.
 */
package com.zenvolin.spb;

import android.os.Bundle;

import com.dradator.common.ManagedValviRiaActivity;

/**
 * The app's icon, name and description.
 */
public class AboutActivity extends ManagedValviRiaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutview);
	}
}
