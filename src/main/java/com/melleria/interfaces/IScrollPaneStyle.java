package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * interface ScrollPaneStyle for select actor on stage
 */
public interface IScrollPaneStyle {
  /**
   * getStyle by id
   * @param id string
   * @return ScrollPane.ScrollPaneStyle
   */
  public ScrollPane.ScrollPaneStyle getStyle(String id);
}
