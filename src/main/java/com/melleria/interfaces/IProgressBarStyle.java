package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;

/**
 * interface ProgressBarStyle for select actor on stage
 */
public interface IProgressBarStyle {
  /**
   * getStyle by id
   * @param id string
   * @return ProgressBar.ProgressBarStyle
   */
  public ProgressBar.ProgressBarStyle getStyle(String id);
}
