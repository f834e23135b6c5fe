/*
 * Holds one announcement as plain fields with getters and setters and no checks, so any field may
 * be null. The picture is text, and the label and link belong to its button.
 */
package com.mivevio.tebakgambar3.model;

/**
 * An announcement's content: its title, text, base64 picture, and the label and link of its button.
 */
public class Announcement {
	private String title;
	private String content;
	/**
	 * Kept as a string, not a decoded image.
	 */
	private String picture;
	private String label;
	private String link;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
}
