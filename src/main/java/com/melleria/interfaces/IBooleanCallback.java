package com.melleria.interfaces;

/**
 * interface Callback TOGGLED
 */
public interface IBooleanCallback {
  /**
   * Receives the yes or no result of checks such as ICommercial.hasInterstitial.
   */
  public void callback(boolean result);
}
