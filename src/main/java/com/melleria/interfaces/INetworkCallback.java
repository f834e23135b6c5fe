/*
 * Receives the Result of an INetwork.asynch request.
 */
package com.melleria.interfaces;

import com.mivevio.tebakgambar3.model.Result;

public interface INetworkCallback {
  public void callback(Result result);
}
