package com.melleria.interfaces;

public interface IKeyboard {
    /**
     * Gets the new height as a double; listeners are added and removed through
     * IAndroid.addListener and removeListener.
     */
    public void screenResize(double height);
}
