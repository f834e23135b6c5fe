package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

/**
 * interface SelectBoxStyle for select actor on stage
 */
public interface ISelectBoxStyle {
  /**
   * getStyle by id
   * @param id string
   * @return SelectBox.SelectBoxStyle
   */
  public SelectBox.SelectBoxStyle getStyle(String id);
}
