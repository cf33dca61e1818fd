package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

/**
 * Class to Map Server response for Voted Votes on a poll
 */
public class PollResponseData {
	/**
	 * List of Polls
	 */
	private ArrayList<Poll> pollData;

	public PollResponseData() {
		// Starts as an empty list so a fresh object never returns null. setPollData(null) can
		// still replace it with null.
		pollData = new ArrayList<Poll>();
	}

	/**Gets Poll Data
	 * @return pollData Poll Data
	 */
	public ArrayList<Poll> getPollData() {
		return pollData;
	}
	/**Sets Poll Data
	 * @param pollData Poll Data
	 */
	public void setPollData(ArrayList<Poll> pollData) {
		this.pollData = pollData;
	}
	
}
