/*
 * Pairs a menu caption with the action run on click; FolderGalleryView builds a list of these and
 * binds it to the metro menu.
 */
package com.zenvolin.spb.data;

import com.zenvolin.spb.base.Action;

public class MetroMenuItem {

	private String head;

	private Action<MetroMenuItem> onClick;

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public Action<MetroMenuItem> getOnClick() {
		return onClick;
	}

	public void setOnClick(Action<MetroMenuItem> onClick) {
		this.onClick = onClick;
	}

}
