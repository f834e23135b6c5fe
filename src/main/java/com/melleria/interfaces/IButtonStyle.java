package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * interface button style for select actor on stage
 */
public interface IButtonStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Button.ButtonStyle
   */
  public Button.ButtonStyle getStyle(String id);
}
