/*
 * Holds a reply's three status flags, its messages, its payload and a cache flag. The flags are
 * independent booleans, so several may be set at once, or none.
 */
package com.mivevio.tebakgambar3.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply of the game server as Network reads it: the status flags, the messages (a fail shows the
 * first one) and the object the command returns.
 */
public class Result {
	private boolean success;
	private boolean fail;
	private boolean error;
	/**
	 * Starts empty, so error can add to it at once, and readers see null only if setMessages
	 * passes one.
	 */
	private List<String> messages = new ArrayList<String>();
	private Object object;
	private boolean cache;

	/**
	 * An error result that carries the given message.
	 */
	public static Result error(String message) {
		// The factory leaves success, fail and cache false and object null, so only the error flag
		// and the one message are set.
		Result result = new Result();
		result.setError(true);
		result.getMessages().add(message);
		return result;
	}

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
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public boolean isCache() {
		return cache;
	}
	public void setCache(boolean cache) {
		this.cache = cache;
	}
}
