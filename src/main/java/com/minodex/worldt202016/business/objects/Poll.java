package com.minodex.worldt202016.business.objects;

import java.util.ArrayList;

/**
 * Class for map a single Poll object (Gson): its id, question and answer options
 */
public class Poll {
	private String id;
	private String question;
	private ArrayList<Option> options = new ArrayList<Option>();

	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public ArrayList<Option> getOptions() {
		return options;
	}

	/**
	 * One answer of a poll and how many votes it has.
	 */
	public static class Option {
		private String id;
		private String option;
		private String count;

		public String getId() {
			return id;
		}

		public String getOption() {
			return option;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}
	}
}
