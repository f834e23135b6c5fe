/*
 * Lists the four kinds of quiz; no constant carries extra data.
 */
package com.mivevio.tebakgambar3.model;

public enum Quiz {
	
	FOUR_PIC_GUESS,
	SINGLE_PIC_GUESS,
	RANDOM_PIC_GUESS,
	TEXT
	
}
