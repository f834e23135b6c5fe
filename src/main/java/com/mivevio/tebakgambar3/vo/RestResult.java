/*
 * Holds status flags, messages, the producing method's name and a cache flag as plain fields, for
 * subclasses such as QuizResult and AssignmentResult to extend.
 */
package com.mivevio.tebakgambar3.vo;

import java.util.List;

/**
 * Base of every reply handed to an IRestCallback: the status flags and messages of the server's
 * Result, the DAO method that made it, and whether it came from the cache.
 */
public class RestResult {
	private boolean success;
	private boolean fail;
	private boolean error;
	/**
	 * Unlike Result's list, this one is not initialised, so getMessages returns null until
	 * setMessages is called.
	 */
	private List<String> messages;
	private String methodName;
	private boolean cache;

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public boolean isFail() {
		return fail;
	}
	public void setFail(boolean fail) {
		this.fail = fail;
	}
	public boolean isError() {
		return error;
	}
	public void setError(boolean error) {
		this.error = error;
	}
	public List<String> getMessages() {
		return messages;
	}
	public void setMessages(List<String> messages) {
		this.messages = messages;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public boolean isCache() {
		return cache;
	}
	public void setCache(boolean cache) {
		this.cache = cache;
	}
}
