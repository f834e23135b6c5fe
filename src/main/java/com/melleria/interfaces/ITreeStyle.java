package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Tree;

/**
 * interface TreeStyle for select actor on stage
 */
public interface ITreeStyle {
  /**
   * getStyle by id
   * @param id string
   * @return Tree.TreeStyle
   */
  public Tree.TreeStyle getStyle(String id);
}
