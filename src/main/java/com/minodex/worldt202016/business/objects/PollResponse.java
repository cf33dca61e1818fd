package com.minodex.worldt202016.business.objects;

/**
 * Class to Map Server response for Voting on a poll
 */
public class PollResponse {
	/**
	 * String to hold status code from Server
	 */
	private String ResponseCode;
	/**
	 * Response data received for Voting Poll
	 */
	private PollResponseData Response;
	
	/**Gets Response Code from Server
	 * @return ResponseCode Response Code from Server
	 */
	public String getResponseCode() {
		// Null until set, because nothing here supplies a default code.
		return ResponseCode;
	}
	/**Sets Response Code from Server
	 * @param responseCode Response Code from Server
	 */
	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
	}
	/**Gets Response Data received for Voting Poll
	 * @return response Response Data received for Voting Poll
	 */
	public PollResponseData getResponse() {
		// Null if the response carried no data object, so callers should check before reading the
		// poll list.
		return Response;
	}
	/**Sets Response Data received for Voting Poll
	 * @param response Response Data received for Voting Poll
	 */
	public void setResponse(PollResponseData response) {
		Response = response;
	}

}
