package com.melleria.interfaces;

import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Actor interface for helper when loadAsset on vstage
 *
 * @param <T>
 */
public class IActor<T> {
  /**
   * Both hooks are optional: by default initialize does nothing and addListener returns null.
   */
  public void initialize(T actor) {
  };
  public EventListener addListener() {
    return null;
  }
}
