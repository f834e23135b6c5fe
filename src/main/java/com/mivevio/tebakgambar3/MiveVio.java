/*
 * Empty IMivevio implementation that the launcher passes to the game.
 */
package com.mivevio.tebakgambar3;

import com.melleria.interfaces.IMivevio;

public class MiveVio implements IMivevio {
}
