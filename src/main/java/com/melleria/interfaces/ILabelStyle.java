package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * interface Label style for select actor on stage
 */
public interface ILabelStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Label.LabelStyle
   */
  public Label.LabelStyle getStyle(String id);
}
