package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

/**
 * interface SliderStyle for select actor on stage
 */
public interface ISliderStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Slider.SliderStyle
   */
  public Slider.SliderStyle getStyle(String id);
}
