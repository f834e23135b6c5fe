/*
 * Declares no methods; AbstractGame stores its instance in Vdx.vapitutinteractive.
 */
package com.melleria.interfaces;

public interface IMivevio {
}
