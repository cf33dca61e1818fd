/*
 * Holds one user's profile as seven strings. It fills them either from six explicit values or from
 * a parsed JSON object, with one constructor for Gson's JsonObject and one for org.json's
 * JSONObject. Both parsing constructors read the same keys (user_id, name, user_name, email,
 * password, pic and country) and pass each value through its setter, with pic going into url. Any
 * key they skip leaves its field at the empty-string default.
 */
package com.minodex.worldt202016.business.objects;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class User
{
	/**
	 * Every field starts as "" so that a key the parsing constructors skip reads back as an empty
	 * string instead of null.
	 */
	private String userID = "";
	private String name = "";
	private String userName = "";
	private String email = "";
	private String url = "";
	private String password = "";
	private String country = "";

	public User(){

	}

	/**
	 * Gson parsing: a key is read only when present and not JSON null; other keys keep the ""
	 * default.
	 */
	public User(JsonObject jsonObj) throws JSONException {

		// Checking has() first avoids calling get() on an absent key, which returns null, and
		// isJsonNull() stops an explicit JSON null from being read as text.
		if (jsonObj.has("user_id") && !jsonObj.get("user_id").isJsonNull())
		{
			this.setUserID(jsonObj.get("user_id").getAsString());
		}

		if (jsonObj.has("name") && !jsonObj.get("name").isJsonNull())
		{
			this.setName(jsonObj.get("name").getAsString());
		}

		if (jsonObj.has("user_name") && !jsonObj.get("user_name").isJsonNull())
		{
			this.setUserName(jsonObj.get("user_name").getAsString());
		}

		if (jsonObj.has("email") && !jsonObj.get("email").isJsonNull())
		{
			this.setEmail(jsonObj.get("email").getAsString());
		}

		if (jsonObj.has("password") && !jsonObj.get("password").isJsonNull())
		{
			this.setPassword(jsonObj.get("password").getAsString());
		}

		if (jsonObj.has("pic") && !jsonObj.get("pic").isJsonNull())
		{
			this.setUrl(jsonObj.get("pic").getAsString());
		}

		if (jsonObj.has("country") && !jsonObj.get("country").isJsonNull())
		{
			this.setCountry(jsonObj.get("country").getAsString());
		}



	}

	/**
	 * url is not a parameter here, so it stays "" until setUrl is called.
	 */
	public User(String userID, String name, String userName, String email, String password, String country) {
		this.userID = userID;
		this.name = name;
		this.userName = userName;
		this.email = email;
		this.password = password;
		this.country = country;

	}

	/**
	 * isNull is true both for a missing key and for a JSON null value, so one test per key covers
	 * the two cases that the Gson constructor checks separately.
	 */
	public User(JSONObject jsonObj) throws JSONException {

		if (!jsonObj.isNull("user_id"))
		{
			this.setUserID(jsonObj.getString("user_id"));
		}

		if (!jsonObj.isNull("name"))
		{
			this.setName(jsonObj.getString("name"));
		}

		if (!jsonObj.isNull("user_name"))
		{
			this.setUserName(jsonObj.getString("user_name"));
		}

		if (!jsonObj.isNull("email"))
		{
			this.setEmail(jsonObj.getString("email"));
		}

		if (!jsonObj.isNull("password"))
		{
			this.setPassword(jsonObj.getString("password"));
		}
		
		if (!jsonObj.isNull("pic"))
		{
			this.setUrl(jsonObj.getString("pic"));
		}
		
		if (!jsonObj.isNull("country"))
		{
			this.setCountry(jsonObj.getString("country"));
		}

   
		
	}
	
	
	
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUrl() {
			return url;
		}

	public void setUrl(String url) {
			this.url = url;
		}
	
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
