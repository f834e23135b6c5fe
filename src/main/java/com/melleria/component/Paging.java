/*
 * Holds a PagingContent strip of pages plus a header and footer, and turns first, last, next and
 * previous requests into gotoPage calls, which clamp the index and ignore calls made while a
 * transition is running.
 */
package com.melleria.component;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Paging extends Group{
	
	private PagingContent content;
	private PagingHeader header;
	private PagingFooter footer;
	
	public Paging(int totalPage, float width, float height, IPagingCallback callback) {
		// Content is built first because the header and footer constructors read the page index
		// through getPageIndex, which delegates to content.
		content = new PagingContent(this, totalPage, width, height, callback);
		header = new PagingHeader(this, callback);
		footer = new PagingFooter(this, callback);
	}
	
	public PagingHeader getPagingHeader(){
		return header;
	}
	
	public PagingContent getPagingContent(){
		return content;
	}
	
	public PagingFooter getPagingFooter(){
		return footer;
	}
	
	public float getPageWidth(){
		return content.getPageWidth();
	}
	
	public int getPageIndex(){
		return content.getPageIndex();
	}
	
	public void firstPage(){
		content.gotoPage(0);
	}
	
	public void lastPage(){
		content.gotoPage(content.getTotalPage() - 1);
	}
	
	public void nextPage(){
		content.gotoPage(getPageIndex()+1);
	}
	
	public void prevPage(){
		content.gotoPage(getPageIndex()-1);
	}
}
