package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * interface button style for select actor on stage
 */
public interface IImageButtonStyle {
  /**
   * getStyle by id
   * @param id string
   * @return ImageButton.ImageButtonStyle
   */
  public ImageButton.ImageButtonStyle getStyle(String id);
}
