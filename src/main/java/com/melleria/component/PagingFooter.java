/*
 * Footer group for a Paging; the callback fills it once, at construction, with the current page
 * index.
 */
package com.melleria.component;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PagingFooter extends Group {

	private Paging paging;
	private IPagingCallback callback;
	
	public PagingFooter(Paging paging, IPagingCallback callback) {
		this.paging = paging;
		this.callback = callback;
		callback.footer(paging.getPageIndex(), this);
	}

}
