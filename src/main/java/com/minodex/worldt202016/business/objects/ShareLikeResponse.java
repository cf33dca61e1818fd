package com.minodex.worldt202016.business.objects;

/**Class to hold Share response data 
 * 
 *
 */
public class ShareLikeResponse {
	/**
	 * Integer to hold reponse code from server
	 */
	private Integer ResponseCode;
	/**
	 * UserResponse object to hold social share data object
	 */
	private UserResponse Response;
	
	/**Gets Response Code from server
	 * @return ResponseCode Response Code from server
	 */
	public Integer getResponseCode() {
		// An Integer object, so it is null when no code was received, and unboxing it would throw.
		return ResponseCode;
	}

	/**Sets Response Code from server
	 * @param responseCode Response Code from server
	 */
	public void setResponseCode(Integer responseCode) {
		ResponseCode = responseCode;
		
	}

	/**Gets social share data object
	 * @return Response social share data object
	 */
	public UserResponse getResponse() {
		return Response;
		
	}

	/**Sets social share data object
	 * @param response social share data object
	 */
	public void setResponse(UserResponse response) {
		this.Response = response;
		
	}

	/**
	 * Class to include changed value for Like/Share
	 *
	 */
	private class UserResponse{
		private String added;

		/**To get social interacted value
		 * @return added sting to get value
		 */
		public String getAdded() {
			return added;
		}
		/**To set social interacted value
		 * @param added string to set value
		 */
		public void setAdded(String added) {
			this.added =  added;
		}
	}
	
	/**
	 * @return Value To Increment
	 */
	public String getInsreasedValue() {
		// Response must be set first, because this dereferences it directly.
		return getResponse().getAdded();
	}
}
