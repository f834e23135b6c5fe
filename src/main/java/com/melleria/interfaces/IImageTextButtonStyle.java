package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

/**
 * interface button style for select actor on stage
 */
public interface IImageTextButtonStyle {
  /**
   * getStyle by id
   * @param id string
   * @return ImageTextButton.ImageTextButtonStyle
   */
  public ImageTextButton.ImageTextButtonStyle getStyle(String id);
}
