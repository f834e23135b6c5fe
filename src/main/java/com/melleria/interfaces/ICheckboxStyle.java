package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

/**
 * interface CheckBoxStyle for select actor on stage
 */
public interface ICheckboxStyle {
  /**
   * getStyle by id
   * @param id string
   * @return CheckBox.CheckBoxStyle
   */
  public CheckBox.CheckBoxStyle getStyle(String id);
}
