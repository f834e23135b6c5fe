/*
 * Receives results as a string-keyed map from IAndroid and IFacebook calls.
 */
package com.melleria.interfaces;

import java.util.Map;

public interface ICallback {
    public void callback(Map<String, Object> map);
}
