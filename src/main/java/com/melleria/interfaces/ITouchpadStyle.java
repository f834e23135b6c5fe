package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

/**
 * interface TouchpadStyle for select actor on stage
 */
public interface ITouchpadStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Touchpad.TouchpadStyle
   */
  public Touchpad.TouchpadStyle getStyle(String id);
}
