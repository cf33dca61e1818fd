package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

/**
 * Class map response data for all Trivias
 */
public class TrivaResponseData {
	/**
	 * List of Trivia
	 */
	private ArrayList<Triva> trivia;

    public TrivaResponseData() {
        // Starts empty so a fresh object never returns null. setTrivia(null) can still make it
        // null.
        trivia = new ArrayList<Triva>();
    }

    /**Gets List of Trivia
	 * @return trivia List of Trivia
	 */
	public ArrayList<Triva> getTrivia() {
		return trivia;
	}

	/**Sets List of Trivia
	 * @param trivia List of Trivia
	 */
	public void setTrivia(ArrayList<Triva> trivia) {
		this.trivia = trivia;
	}
	
	
}
