/*
 * Receives loaded snapshot data as a string from IGooglePlay.loadSnapshots.
 */
package com.melleria.interfaces;

public interface ISnapshot {

    public void snapshot(String data);

}
