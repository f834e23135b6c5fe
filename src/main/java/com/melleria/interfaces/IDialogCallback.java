package com.melleria.interfaces;

/**
 * interface for callback dialog
 */
public interface IDialogCallback {
  /**
   * result of dialog
   * @param result object
   */
  public void result(Object result);
}
