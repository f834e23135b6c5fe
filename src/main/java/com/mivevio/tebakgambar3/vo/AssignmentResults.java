/*
 * RestResult holding an assignment response: a total quiz count, single-player QuizResult entries,
 * multiplayer AssignmentResult entries and an untyped object.
 */
package com.mivevio.tebakgambar3.vo;

import java.util.ArrayList;
import java.util.List;

public class AssignmentResults extends RestResult {
	private Object object;
	private Long totalquiz;
	/**
	 * Both lists start empty, so the getters return a list until a setter replaces it, and a
	 * setter may set null.
	 */
	private List<QuizResult> singleplayer = new ArrayList<QuizResult>();
	private List<AssignmentResult> multiplayer = new ArrayList<AssignmentResult>();
	
	public Object getObject() {
		return this.object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public Long getTotalquiz() {
		return this.totalquiz;
	}
	public void setTotalquiz(Long totalquiz) {
		this.totalquiz = totalquiz;
	}
	public List<QuizResult> getSingleplayer() {
		return this.singleplayer;
	}
	public void setSingleplayer(List<QuizResult> singleplayer) {
		this.singleplayer = singleplayer;
	}
	public List<AssignmentResult> getMultiplayer() {
		return this.multiplayer;
	}
	public void setMultiplayer(List<AssignmentResult> multiplayer) {
		this.multiplayer = multiplayer;
	}

}
