/*
 * Carries one quiz reply on top of RestResult's status fields: the quiz's ids, types, texts and
 * clue map, plus drawables attached after loading. Pictures can be held either in four numbered
 * fields or in the textureRegionDrawables list; the two are separate, and setting one does not
 * fill the other. The list starts empty, while the four fields and every other reference start
 * null.
 */
package com.mivevio.tebakgambar3.vo;

import com.mivevio.tebakgambar3.model.LevelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A quiz as the quiz DAO replies: what it asks, its pictures (up to four 500x500 tiles) and its clues.
 */
public class QuizResult extends RestResult {
	private Long quizId;
	private Long userId;
	private Integer type;
	private Integer quizType;
	private String answer;
	private String pattern;
	private String message;
	private String notification;
	/**
	 * Held as text only; nothing in this class turns it into the drawables below.
	 */
	private String encoded;
	private List<Long> friends;
	private List<LevelGroup> levelGroups;
	private Map<String, String> clues;
	/**
	 * The numbered fields hold up to four pictures independently of the list at the bottom, and
	 * they are null until set.
	 */
	private TextureRegionDrawable textureRegionDrawable0;
	private TextureRegionDrawable textureRegionDrawable1;
	private TextureRegionDrawable textureRegionDrawable2;
	private TextureRegionDrawable textureRegionDrawable3;
	/**
	 * Starts empty, so getTextureRegionDrawable throws IndexOutOfBoundsException for any index
	 * until drawables are added. Index i holds whatever was added i-th: after adding a, b and c,
	 * index 2 returns c.
	 */
	private List<TextureRegionDrawable> textureRegionDrawables = new ArrayList<TextureRegionDrawable>();

	public Long getQuizId() {
		return quizId;
	}
	public void setQuizId(Long quizId) {
		this.quizId = quizId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getQuizType() {
		return quizType;
	}
	public void setQuizType(Integer quizType) {
		this.quizType = quizType;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getNotification() {
		return notification;
	}
	public void setNotification(String notification) {
		this.notification = notification;
	}
	public String getEncoded() {
		return encoded;
	}
	public void setEncoded(String encoded) {
		this.encoded = encoded;
	}
	public List<Long> getFriends() {
		return friends;
	}
	public void setFriends(List<Long> friends) {
		this.friends = friends;
	}
	public List<LevelGroup> getLevelGroups() {
		return levelGroups;
	}
	public void setLevelGroups(List<LevelGroup> levelGroups) {
		this.levelGroups = levelGroups;
	}
	public Map<String, String> getClues() {
		return clues;
	}
	/**
	 * The cast is unchecked, so a map whose values are not strings is stored as it is. The
	 * ClassCastException comes only when getClues' caller reads a value as a String.
	 */
	@SuppressWarnings("unchecked")
	public void setClues(Map<String, ?> clues) {
		this.clues = (Map<String, String>) clues;
	}
	public TextureRegionDrawable getTextureRegionDrawable0() {
		return textureRegionDrawable0;
	}
	public void setTextureRegionDrawable0(TextureRegionDrawable textureRegionDrawable0) {
		this.textureRegionDrawable0 = textureRegionDrawable0;
	}
	public TextureRegionDrawable getTextureRegionDrawable1() {
		return textureRegionDrawable1;
	}
	public void setTextureRegionDrawable1(TextureRegionDrawable textureRegionDrawable1) {
		this.textureRegionDrawable1 = textureRegionDrawable1;
	}
	public TextureRegionDrawable getTextureRegionDrawable2() {
		return textureRegionDrawable2;
	}
	public void setTextureRegionDrawable2(TextureRegionDrawable textureRegionDrawable2) {
		this.textureRegionDrawable2 = textureRegionDrawable2;
	}
	public TextureRegionDrawable getTextureRegionDrawable3() {
		return textureRegionDrawable3;
	}
	public void setTextureRegionDrawable3(TextureRegionDrawable textureRegionDrawable3) {
		this.textureRegionDrawable3 = textureRegionDrawable3;
	}
	public List<TextureRegionDrawable> getTextureRegionDrawables() {
		return textureRegionDrawables;
	}
	public void setTextureRegionDrawables(List<TextureRegionDrawable> textureRegionDrawables) {
		this.textureRegionDrawables = textureRegionDrawables;
	}
	/**
	 * The drawable that GameScreen put at this place of getTextureRegionDrawables().
	 */
	public TextureRegionDrawable getTextureRegionDrawable(int index) {
		// Delegates to List.get, so the valid range is 0 to size minus 1. There is no null check
		// on the list, so after setTextureRegionDrawables(null) this throws NullPointerException.
		return textureRegionDrawables.get(index);
	}
}
