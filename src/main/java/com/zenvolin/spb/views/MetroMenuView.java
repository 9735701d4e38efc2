/*
 * Holds a collapsible menu list together with camera, about and feedback buttons. The layout is
 * inflated in onFinishInflate, after which internalOnFinishInflate wires the buttons;
 * bindMetroListData creates the list's adapter and sends each tapped item to its own onClick
 * action. Tapping the top area toggles the list through setMenuVisible, and hideMenu closes it.
 * setMenuVisible uses menuList, which only bindMetroListData assigns, so binding must come before
 * any toggle.
 */
package com.zenvolin.spb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ap_adscommon.AdBoost;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.data.MetroMenuItem;

import java.util.List;

public class MetroMenuView extends RelativeLayout {
	/**
	 * Starts false whatever the list's visibility in the layout is; only setMenuVisible changes
	 * it.
	 */
	private boolean isMenuVisible = false;
	private ListView menuList;
	private MetroMenuListAdapter menuListAdapter;

	public MetroMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.metromenu, this);
		internalOnFinishInflate();
	}

	/**
	 * Each call builds a new adapter, so a second call replaces the earlier items rather than
	 * adding to them. Items without an action ignore taps, and an exception from an action is
	 * printed and swallowed.
	 */
	public void bindMetroListData(List<MetroMenuItem> itemsData) {
		menuList = (ListView) this.findViewById(R.id.menuList);
		menuListAdapter = new MetroMenuListAdapter(getContext(),
				R.layout.metromenuitem);
		menuList.setAdapter(menuListAdapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MetroMenuItem itemData = menuListAdapter.getItem(position);
				try {
					Action<MetroMenuItem> action = itemData.getOnClick();
					if (action != null) {
						action.execute(itemData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		for (MetroMenuItem item : itemsData) {
			menuListAdapter.add(item);
		}
	}

	protected void internalOnFinishInflate() {
		this.findViewById(R.id.btnCamera).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cameraAction and aboutAction are read when the button is tapped, so they may be
				// assigned after inflation but must be set before any tap.
				cameraAction.run();
			}
		});
		this.findViewById(R.id.btnAbout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutAction.run();
			}
		});

		this.findViewById(R.id.btnFeedBack)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no AdBoost.Ad set, the feedback button does nothing.
						if(AdBoost.Ad != null){
							AdBoost.Ad.showFeedBack();
						}
					}
				});

		View btnMenuArrow = this.findViewById(R.id.menuTopArea);
		btnMenuArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setMenuVisible(!isMenuVisible);
			}
		});
	}

	public boolean isMenuVisible() {
		return isMenuVisible;
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden list takes no space in the layout.
	 */
	public void setMenuVisible(boolean b) {
		isMenuVisible = b;
		if (isMenuVisible)
			menuList.setVisibility(VISIBLE);
		else
			menuList.setVisibility(GONE);
	}

	public Runnable cameraAction;
	public Runnable aboutAction;

	public void hideMenu() {
		setMenuVisible(false);
	}

}
