package com.minodex.worldt202016.business.objects;

/**
 * Class map response for Server request on Trivia/Poll Section
 */
public class TrivaResponse {
	/**
	 * String to hold status code from Server
	 */
	private String ResponseCode;
	/**
	 * Object to hold Trivias list
	 */
	private TrivaResponseData Response;
	
	/**Gets Response Code from Server
	 * @return ResponseCode Response Code from Server
	 */
	public String getResponseCode() {
		// Null until set, because no default code is supplied.
		return ResponseCode;
	}
	
	/**Sets Response Code from Server
	 * @param responseCode Response Code from Server
	 */
	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
	}
	/**Gets Response List of Trivias 
	 * @return response Response List of Trivias 
	 */
	public TrivaResponseData getResponse() {
		// Null when the response had no data object, so check before calling getTrivia.
		return Response;
	}
	/**Sets Response List of Trivias 
	 * @param response Response List of Trivias
	 */
	public void setResponse(TrivaResponseData response) {
		Response = response;
	}

}
