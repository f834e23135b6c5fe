/*
 * Shows one AnimatedImage from a name-keyed map at a time, and swaps which one sits on the stage
 * while keeping the position.
 */
package com.melleria.engines;

import com.badlogic.gdx.utils.ObjectMap;

public class AnimationGroup {
  private String name;
  private ObjectMap<String, AnimatedImage> objectMap;
  private AnimatedImage selected;

  public AnimationGroup (ObjectMap<String, AnimatedImage> objectMap, String name) {
    this.objectMap = objectMap;
    this.selected = objectMap.get(name);
  }

  public AnimatedImage getAnimation () {
    return this.selected;
  }

  /**
   * Copies x and y from the current image, removes that image from its parent and adds the new one
   * to Vdx.vstage; name must be a key in the map, or ObjectMap.get returns null.
   */
  public AnimatedImage setAnimation (String name) {
    AnimatedImage animatedImage = this.objectMap.get(name);
    animatedImage.setX(this.selected.getX());
    animatedImage.setY(this.selected.getY());

    this.selected.remove();
    this.selected = animatedImage;
    Vdx.vstage.addActor(this.selected);
    return getAnimation();
  }

  public String getName() {
    return this.name;

  }

  public void setName(String name) {
    this.name = name;
  }
}
