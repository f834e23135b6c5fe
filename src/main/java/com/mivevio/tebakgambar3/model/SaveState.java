/*
 * Serializable bundle of login details, agreement flag, user identity, unsolved count, a
 * string-to-string message map and a selected quiz index, all public fields.
 */
package com.mivevio.tebakgambar3.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SaveState implements Serializable {

	public String 			username;
	public String 			password;
	public boolean 			rememberme;
	public String 			updatedDate;
	/**
	 * Stays false until the agree button on AgreementScreen sets it and saves.
	 */
	public boolean 			agreementStatus = false;
	public Long 			userId;				 			//user Id
	public String 			name;					 		//user Name
	public int 				unsolved;
	public Map<String, String> 	messages 		= new HashMap<String, String>();
	public int				selectedQuizIdx = 0;
}
