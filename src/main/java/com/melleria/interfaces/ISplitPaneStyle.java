package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;

/**
 * interface SplitPaneStyle for select actor on stage
 */
public interface ISplitPaneStyle {
  /**
   * getStyle by id
   * @param id string
   * @return SplitPane.SplitPaneStyle
   */
  public SplitPane.SplitPaneStyle getStyle(String id);
}
