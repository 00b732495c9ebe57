/*
 * Holds one posted message as a serializable bean: poster id, nickname, title image, content, date
 * and the strings rid and run. Its natural order comes from compareTo on posterId, and toString
 * prints every field for logging.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

public final class PartyLeaveWordBean implements Serializable, Comparable {
	private String postTitleImg;
	private String posterId;
	private String posterNickName;
	private String postContent;
	private String date;
	private String rid;
	private String run;

	@Override
	public final int compareTo(final Object obj) {
		// Compares the argument's posterId with this one, the reverse of the usual order, so
		// sorting orders beans by posterId as text from highest to lowest: with ids "2" and "10",
		// "2" comes first because it is the greater string. A non-bean argument throws
		// ClassCastException, and a null posterId on the argument throws NullPointerException.
		return ((PartyLeaveWordBean) obj).posterId.compareTo(posterId);
	}

	public final String getRid() {
		return rid;
	}

	public final void setRid(final String rid) {
		this.rid = rid;
	}

	public final String getRun() {
		return run;
	}

	public final void setRun(final String run) {
		this.run = run;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(final String date) {
		this.date = date;
	}

	@Override
	public final String toString() {
		return "PartyLeaveWordBean [postTitleImg=" + postTitleImg
				+ ", posterID=" + posterId + ", posterNickName="
				+ posterNickName + ", postContent=" + postContent + ", date="
				+ date + ", Rid=" + rid + ", Run=" + run + "]";
	}

	public final String getPostTitleImg() {
		return postTitleImg;
	}

	public final void setPostTitleImg(final String postTitleImg) {
		this.postTitleImg = postTitleImg;
	}

	public final String getPosterId() {
		return posterId;
	}

	public final void setPosterId(final String posterID) {
		this.posterId = posterID;
	}

	public final String getPosterNickName() {
		return posterNickName;
	}

	public final void setPosterNickName(final String posterNickName) {
		this.posterNickName = posterNickName;
	}

	public final String getPostContent() {
		return postContent;
	}

	public final void setPostContent(final String postContent) {
		this.postContent = postContent;
	}

}
