/*
 * Receiver for REST results: jsonresult gets each result as a RestResult, and the CMD_ constants
 * give string names for the requests.
 */
package com.mivevio.tebakgambar3.vo;

public interface IRestCallback {
	/**
	 * Every value equals the name of a DAO method the services call; CMD_GET_LEVELS matches the
	 * DAO's getLevels, not QuizService.getLevel, and loadImageQuizBatch has no constant.
	 */
	public static final String CMD_APP_VERSION_ALLOW 	= "appVersionAllow";
	public static final String CMD_UPDATE_USER 			= "updateUser";
	public static final String CMD_LOGIN 				= "login";
	public static final String CMD_UPDATE_TOKEN 		= "updateToken";
	public static final String CMD_GET_ANNOUNCEMENT 	= "getAnnouncement";
	public static final String CMD_GET_ALERT 			= "getAlerts";
	public static final String CMD_SEARCH_USER 			= "searchUser";
	public static final String CMD_SAVE_RELATION 		= "saveRelation";
	public static final String CMD_APPROVE_RELATION 	= "approveRelation";
	public static final String CMD_REJECT_RELATION 		= "rejectRelation";
	public static final String CMD_GET_PENDING_RELATION = "getPendingRelation";
	public static final String CMD_GET_USER 			= "getUser";
	public static final String CMD_SAVE_USER 			= "saveUser";
	public static final String CMD_CHECK_USER 			= "checkUser";
	public static final String CMD_SAVE_QUIZ 			= "saveQuiz";
	public static final String CMD_GET_ASSIGNMENTS 		= "getAssignments";
	public static final String CMD_ANSWER_ASSIGNMENT 	= "answerAssignment";
	public static final String CMD_ANSWER_GUESS 		= "answerGuess";
	public static final String CMD_CLUE_QUIZ 			= "clueQuiz";
	public static final String CMD_PUT_MESSAGE 			= "putMessages";
	public static final String CMD_LOAD_IMAGE_USER 		= "loadImageUser";
	public static final String CMD_LOAD_IMAGE_QUIZ 		= "loadImageQuiz";
	public static final String CMD_GET_LEVELS 			= "getLevels";

	/**
	 * A single callback method serves all requests, so an implementation gets every response
	 * through this one entry point, as a RestResult such as AssignmentResults.
	 */
	void jsonresult(RestResult result);
}
