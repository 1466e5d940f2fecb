/*
 * Records who made a change and when: the current user and the time are taken on construction.
 * setTimeNow leaves the time alone while ApplicationView.loading is set, so loaded times survive;
 * the string forms convert through MDConfiguration.
 */
package oracle.dbtools.crest.model;

import oracle.dbtools.crest.swingui.ApplicationView;

public class ObjectChange  {	
	
	private MDUser user = MDUserFactory.getInstance().getCurrentUser();
	private long timeStamp = System.currentTimeMillis(); 
	
	public void setTime(long current){
		timeStamp = current;
	}
	
	public void setTimeNow(){
		if(!ApplicationView.loading)
			timeStamp = System.currentTimeMillis();
	}
	
	public long getTime(){
		return timeStamp;
	}
	
	public String getTimeString(){
		return MDConfiguration.timeToString(getTime());
	}
	
	public boolean setTimeString( String aTimeString){
		setTime(MDConfiguration.stringToTime(aTimeString));
		return true;
	}
	
	public void setUser( MDUser anUser){
		user = anUser;
	}
	
	public MDUser getUser(){
		return user;
	}
	
}
