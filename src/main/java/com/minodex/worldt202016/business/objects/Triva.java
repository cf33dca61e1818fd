package com.minodex.worldt202016.business.objects;

import android.text.TextUtils;

/**
 * Class for map a single Trivia object
 */
public class Triva {
	/**
	 * To Hold Trivia id
	 */
	private String id;
	/**
	 * To Hold Trivia data
	 */
	private String trivia;
	/**
	 * To Hold Trivia Likes
	 */
	private String likes;
	/**
	 * To Hold Trivia Shares
	 */
	private String shares;

	/**
	 * Liking and sharing both start enabled. Only the setters turn them off, and nothing here
	 * turns them back on automatically.
	 */
	private boolean likeEnable = true;
	private boolean shareEnable = true;

	/**Gets Trivia id
	 * @return id Trivia id
	 */
	public String getId() {
		return id;
	}
	/**Sets Trivia id
	 * @param id Trivia id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**Gets Trivia data
	 * @return trivia Trivia data
	 */
	public String getTrivia() {
		return trivia;
	}

	/**Sets Trivia data
	 * @param trivia Trivia data
	 */
	public void setTrivia(String trivia) {
		this.trivia = trivia;
	}
	/**Gets Trivia Likes
	 * @return likes Trivia Likes
	 */
	public String getLikes() {
		// A null or empty count is replaced by "0" and stored, so later reads return "0".
		if(TextUtils.isEmpty(likes)) {
			likes = "0";
		}
		return likes;
	}
	/**Sets Trivia Likes
	 * @param likes Trivia Likes
	 */
	public void setLikes(String likes) {
		this.likes = likes;
	}
	/**Gets Trivia Shares
	 * @return shares Trivia Shares
	 */
	public String getShares() {
		// Shares follow the same rule: null or empty becomes "0" and is kept.
		if(TextUtils.isEmpty(shares)) {
			shares = "0";
		}
		return shares;
	}
	/**Sets Trivia Shares
	 * @param shares Trivia Shares
	 */
	public void setShares(String shares) {
		this.shares = shares;
	}

	public void setLikeEnable(boolean enabled) {
		likeEnable = enabled;
	}

	public void setShareEnable(boolean enabled) {
		shareEnable = enabled;
	}

	public boolean isLikeEnabled() {
		return likeEnable;
	}

	public boolean isShareEnabled() {
		return shareEnable;
	}
}
