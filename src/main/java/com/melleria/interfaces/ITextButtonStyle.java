package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * interface TextButtonStyle for select actor on stage
 */
public interface ITextButtonStyle {
  /**
   * getStyle by id
   * @param id string
   * @return TextButton.TextButtonStyle
   */
  public TextButton.TextButtonStyle getStyle(String id);
}
