/*
 * Holds the five values of a login reply as final fields set once in the constructor, so a result
 * never changes after parsing. state is compared against "1" as text, and a null argument stays
 * null since nothing replaces it. tap is stored but has no getter.
 */
package com.brarovia.smokefire.model;

/**
 * The server's answer to a login request (reply 1001): state "1" means logged in; then IOFL,
 * the user id TUID and the session tag TUITAG that later requests carry.
 */
public final class LoginResult {

	private final String state;
	private final String iofl;
	private final String tap;
	private final String loginToken;
	private final String userAccount;

	public LoginResult(String state, String iofl, String tap, String loginToken, String userAccount) {
		this.state = state;
		this.iofl = iofl;
		this.tap = tap;
		this.loginToken = loginToken;
		this.userAccount = userAccount;
	}

	public String getState() {
		return state;
	}

	public String getIofl() {
		return iofl;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getUserAccount() {
		return userAccount;
	}
}
