/*
 * Carries one assignment along with the status fields inherited from RestResult. It does no work
 * of its own, and every field is a boxed type that stays null until it is set.
 */
package com.mivevio.tebakgambar3.vo;

/**
 * A multiplayer quiz sent to the user by a friend, not yet answered.
 */
public class AssignmentResult extends RestResult {
	private Long assignmentId;
	/**
	 * Boxed Long, so an unset count is null, not 0; unboxing it in arithmetic throws
	 * NullPointerException.
	 */
	private Long failCount;
	private Long quizId;
	private Long fromUserId;
	private String fromUser;
	private String quizMessage;
	private Integer quizType;
	private String answer;
	private String pattern;
	/**
	 * Boxed Boolean, so a test like if (getQa()) throws when the value was never set.
	 */
	private Boolean qa;

	public Long getAssignmentId() {
		return assignmentId;
	}
	public void setAssignmentId(Long assignmentId) {
		this.assignmentId = assignmentId;
	}
	public Long getFailCount() {
		return failCount;
	}
	public void setFailCount(Long failCount) {
		this.failCount = failCount;
	}
	public Long getQuizId() {
		return quizId;
	}
	public void setQuizId(Long quizId) {
		this.quizId = quizId;
	}
	public Long getFromUserId() {
		return fromUserId;
	}
	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getFromUser() {
		return fromUser;
	}
	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}
	public String getQuizMessage() {
		return quizMessage;
	}
	public void setQuizMessage(String quizMessage) {
		this.quizMessage = quizMessage;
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
	public Boolean getQa() {
		return qa;
	}
	public void setQa(Boolean qa) {
		this.qa = qa;
	}
}
