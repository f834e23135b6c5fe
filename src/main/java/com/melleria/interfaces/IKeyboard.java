package com.melleria.interfaces;

public interface IKeyboard {
    /**
     * Gets the keyboard's height as a share of the screen height, 0 when it is hidden; listeners
     * are added and removed through IAndroid.addListener and removeListener.
     */
    public void screenResize(double ratio);
}
