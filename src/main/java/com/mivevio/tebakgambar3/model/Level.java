/*
 * Plain holder of one quiz with no checks, so every field may be null until it is set.
 */
package com.mivevio.tebakgambar3.model;

/**
 * One single-player quiz of a level group.
 */
public class Level {
	/**
	 * Boxed types, so unboxing an unset id or type throws NullPointerException.
	 */
	private Long quizId;
	private Integer type;
	private String message;
	private String pattern;
	private String answer;

	public Long getQuizId() {
		return quizId;
	}
	public void setQuizId(Long quizId) {
		this.quizId = quizId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
