package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * interface TextFieldStyle for select actor on stage
 */
public interface ITextFieldStyle {
  /**
   * getStyle by id
   * @param id string
   * @return TextField.TextFieldStyle
   */
  public TextField.TextFieldStyle getStyle(String id);
}
