/*
 * Hooks a Paging uses to fill its header, footer and pages, and to build the actions that animate
 * page turns.
 */
package com.melleria.component;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public interface IPagingCallback{
	void header(int indexPage, Group header);
	void footer(int indexPage, Group footer);
	void content(int indexPage, Group content);
	Action pageDecrease(PagingContent paging);
	Action pageIncrease(PagingContent paging);
}
