/*
 * Carries one user record in boxed fields that stay null until set, so a reply that lacks a field
 * leaves it null rather than zero. Friends are themselves UserResult objects, so a friend list
 * nests the same shape one level down. Beside the plain data, the record keeps a libGDX drawable
 * for the user's picture.
 */
package com.mivevio.tebakgambar3.vo;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.List;

/**
 * A user, or one of a user's friends, as the user DAO replies: profile, friend list and avatar.
 */
public class UserResult extends RestResult {
	/**
	 * Boxed Long: null means no id was set, and unboxing it into a long would throw.
	 */
	private Long userId;
	private Long relationId;
	private String userName;
	private String password;
	private String confirmPassword;
	private String name;
	private String email;
	private String encoded;
	private String status;
	/**
	 * Integer rather than int, so an absent count reads as null, not 0.
	 */
	private Integer unsolved;
	private String updatedDate;
	/**
	 * Each friend is another UserResult, and its own friends list stays null unless it is set.
	 */
	private List<UserResult> friends;
	/**
	 * A libGDX drawable kept on the object rather than a plain value; the setter stores the
	 * reference as given.
	 */
	private TextureRegionDrawable textureRegionDrawable;

	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Long getRelationId() {
		return relationId;
	}
	public void setRelationId(Long relationId) {
		this.relationId = relationId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getConfirmPassword() {
		return confirmPassword;
	}
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEncoded() {
		return encoded;
	}
	public void setEncoded(String encoded) {
		this.encoded = encoded;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Integer getUnsolved() {
		return unsolved;
	}
	public void setUnsolved(Integer unsolved) {
		this.unsolved = unsolved;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	public List<UserResult> getFriends() {
		return friends;
	}
	public void setFriends(List<UserResult> friends) {
		this.friends = friends;
	}
	public TextureRegionDrawable getTextureRegionDrawable() {
		return textureRegionDrawable;
	}
	public void setTextureRegionDrawable(TextureRegionDrawable textureRegionDrawable) {
		this.textureRegionDrawable = textureRegionDrawable;
	}
}
