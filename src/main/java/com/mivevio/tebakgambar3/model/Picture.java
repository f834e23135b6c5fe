/*
 * Plain data holder pairing a cache name and result with an update date.
 */
package com.mivevio.tebakgambar3.model;

public class Picture {
	public String cacheName;
	public Result result;
	public String updateDate;
}
