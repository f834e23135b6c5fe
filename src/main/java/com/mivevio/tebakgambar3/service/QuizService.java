/*
 * Lazily created singleton that forwards each quiz request unchanged to the QuizDao singleton,
 * along with the priority value and callback. Every method returns void, so results come back
 * through the IRestCallback.
 */
package com.mivevio.tebakgambar3.service;

import com.mivevio.tebakgambar3.dao.QuizDao;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;

public class QuizService {
	private static QuizService service;
	
	private QuizService() {
	}
	
	/**
	 * The instance is created on the first call and reused afterwards; the private constructor
	 * keeps other code from making another.
	 */
	public static QuizService get(){
		if(service == null)
			service = new QuizService();
		return service;
	}

	public void loadImageQuiz(int priority, Long quiz_id, String cache_name){
		// Overload that passes null as the callback to the four-argument version.
		loadImageQuiz(priority, quiz_id, cache_name, null);
	}
	public void loadImageQuiz(int priority, Long quiz_id, String cache_name, IRestCallback callback){
		QuizDao.get().loadImageQuiz(priority, quiz_id, cache_name, callback);
	}
	public void loadImageQuizBatch(int priority, LevelGroup level_group, IRestCallback callback, Runnable runnable){
		QuizDao.get().loadImageQuizBatch(priority, level_group, callback, runnable);
	}
	public void saveQuiz(int priority, QuizResult result, IRestCallback callback){
		QuizDao.get().saveQuiz(priority, result, callback);
	}
	public void getAssignments(int priority, Long user_id, IRestCallback callback){
		QuizDao.get().getAssignments(priority, user_id, callback);
	}
	public void getAssignments(int priority, Long user_id){
		// Unlike the other overloads, this one calls a separate two-argument DAO method rather
		// than passing a null callback.
		QuizDao.get().getAssignments(priority, user_id);
	}
	public void clueQuiz(int priority, Long quiz_id, Integer clue_part, IRestCallback callback){
		QuizDao.get().clueQuiz(priority, quiz_id, clue_part, callback);
	}
	public void answerGuess(int priority, String answer, Long user_id, Long quiz_id, IRestCallback callback){
		QuizDao.get().answerGuess(priority, answer, user_id, quiz_id, callback);
	}
	public void answerAssignment(int priority, Long assignment_id, String answer, Long from_user_id, Long to_user_id, IRestCallback callback){
		QuizDao.get().answerAssignment(priority, assignment_id, answer, from_user_id, to_user_id, callback);
	}
	public void getLevel(int priority, IRestCallback callback){
		// The service method is named getLevel, but it calls the DAO's getLevels, whose name
		// matches the CMD_GET_LEVELS constant.
		QuizDao.get().getLevels(priority, callback);
	}
}
