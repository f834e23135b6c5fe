package com.melleria.engines;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * All fields are boxed and start null, so an unset value is told apart from zero or false.
 */
public class Param {
    public Integer zIndex;
    public EventListener listener;
    public Touchable touchable;
    public Integer position;

    // x,y sets position using the specified point on the actor as the origin.
    public Integer origin;
    public Float x;
    public Float y;

    // addX,addY sets position for top right using the specified point on the actor as the origin.
    public Float addX;
    public Float addY;
    public Float width;
    public Float height;

    // only Label
    public String align;

    // visible only the root actor
    // ignore root children's actor visible
    public Boolean visible;
}
