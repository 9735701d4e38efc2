/*
 * Lists menu items by their head. Each row inflates the constructor's layout once, is reused when
 * Android passes it back, and gets the item's head text.
 */
package com.zenvolin.spb.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvolin.spb.R;
import com.zenvolin.spb.data.MetroMenuItem;

/**
 * Shows each menu item's head in tvMenuHead of the given item layout.
 */
public class MetroMenuListAdapter extends ArrayAdapter<MetroMenuItem> {

	private int itemLayoutId;

	public MetroMenuListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		itemLayoutId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
		}
		// The layout given to the constructor must contain a tvMenuHead TextView, since the result
		// is used without a null check.
		TextView tvMenuHead = (TextView) convertView.findViewById(R.id.tvMenuHead);
		tvMenuHead.setText(getItem(position).getHead());
		return convertView;
	}
}
