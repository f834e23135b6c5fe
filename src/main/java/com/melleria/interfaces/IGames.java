package com.melleria.interfaces;

/**
 * interface Game
 */
public interface IGames {

  /**
   * Setting LoadingScreen always call when start loading process
   */
  void setLoadingScreen();
}
