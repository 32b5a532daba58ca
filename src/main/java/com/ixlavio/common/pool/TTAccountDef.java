package com.ixlavio.common.pool;

/**
 *@about        Pooled connection account definition
 */
public class TTAccountDef 
{
	private String userID;
	/**
	 * Given as is, or in the "!"-prefixed encoded form that TTPooledCX cleans.
	 */
	private String password;

	public String getUserID()
	{
		return userID;
	}

	public void setUserID( String userID)
	{
		this.userID = userID; 
	}

	public String getPassword()
	{
		return password;
	}

	/**
	 * Stored unchanged; a "!"-prefixed value keeps its prefix here.
	 */
	public void setPassword( String password)
	{
		this.password = password; 
	}
}
