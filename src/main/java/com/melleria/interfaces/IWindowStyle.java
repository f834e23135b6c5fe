package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * interface WindowStyle for select actor on stage
 */
public interface IWindowStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Window.WindowStyle
   */
  public Window.WindowStyle getStyle(String id);
}
