/*
 * A name, an unsolved count and the group's quizzes as a list.
 */
package com.mivevio.tebakgambar3.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of single-player quizzes and how many of them the user has not solved.
 */
public class LevelGroup {
	private String name;
	private int unsolved;
	/**
	 * Starts as an empty list, so getLevels returns null only after setLevels(null). getLevels
	 * hands out the list itself, so adding to it changes the group.
	 */
	private List<Level> levels = new ArrayList<Level>();

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getUnsolved() {
		return unsolved;
	}
	public void setUnsolved(int unsolved) {
		this.unsolved = unsolved;
	}
	public List<Level> getLevels() {
		return levels;
	}
	public void setLevels(List<Level> levels) {
		this.levels = levels;
	}
}
