/*
 * Lays out every page side by side in one wide group and moves between pages with actions built by
 * the callback, blocking new moves until the current one ends. gotoPage sets the state to blocked,
 * and a trailing action in the sequence sets it back once the callback's action has finished.
 */
package com.melleria.component;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melleria.engines.Vdx;

public class PagingContent extends Group {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_BLOCK = 1;
	
	private Paging paging;
	private int totalPage = 0;
	private int pageIndex = 0;
	private int state = STATE_NORMAL;	
	private IPagingCallback callback;
	private float width;
	private float height;
	
	public PagingContent(Paging paging, int totalPage, float width, float height, IPagingCallback callback) {
		this.paging = paging;
		this.totalPage = totalPage;
		this.callback = callback;
		this.width = width;
		this.height = height;
		// The width covers all pages in a row; for example, 3 pages of width 480 give 1440, with
		// pages at x 0, 480 and 960.
		this.setWidth(totalPage * width);
		this.setHeight(height);
		for (int i = 0; i < totalPage; i++) {
		    Group page = Vdx.vasset.getGroup("Page " + i, this,
			    				"{" +
			    				"width:" + width + ", " +
			    				"height:" + height + ", " +
			    				"x:" + (i * width) + "" +
			    				"}");
			callback.content(i, page);
		}
	}
	
	public int getPageIndex(){
		return this.pageIndex;
	}
	
	public int getTotalPage(){
		return this.totalPage;
	}
	
	public float getPageWidth(){
		return width;
	}
	
	public void gotoPage(int pageIndex){
		// ignore page changes while a transition is still running
		if(state == STATE_NORMAL){
			state = STATE_BLOCK;
			// Out-of-range targets are clamped, so nextPage on the last page becomes a no-op that
			// only resets the state.
			if(pageIndex < 0)
				pageIndex = 0;
			if(pageIndex >= totalPage)
				pageIndex = totalPage - 1;
			if(this.pageIndex == pageIndex){
				state = STATE_NORMAL;
			}else {
				if(this.pageIndex < pageIndex){
					// The callback builds its action here, while getPageIndex still returns the
					// old index; the field is updated only after this branch.
					addAction(Actions.sequence(
							callback.pageIncrease(this),
							new Action(){
								@Override
								public boolean act(float delta) {
									state = STATE_NORMAL;
									return true;
								}
							}
					));
				}else if(this.pageIndex > pageIndex){				
					addAction(Actions.sequence(
							callback.pageDecrease(this),
							new Action(){
								@Override
								public boolean act(float delta) {
									state = STATE_NORMAL;
									return true;
								}
							}
					));
				}
			}
			this.pageIndex = pageIndex;
		}
	}
}
