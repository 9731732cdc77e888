/*
 * Queries a fixed list of time servers over NTP on a background thread and shows the first reply's
 * time in a dialog. The constructor must run before the task executes, because doInBackground
 * reaches the dialog helper through the static instance that the constructor sets. If every server
 * fails, the task ends without showing anything.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

public class NTPTimeReceiver extends AsyncTask<InetAddress, Integer, Void> {

	private Activity parentActivity;
	
	private static NTPTimeReceiver instance ;
	
	private static Handler mHandler ;
	
	private AppActivity appActivity;
	
	private DialogHelper helper; 
	
	public NTPTimeReceiver(Activity activity) {
		mHandler = new Handler();
		this.parentActivity = activity;
		instance = this;
		helper = new DialogHelper(parentActivity);
		appActivity = new AppActivity();
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(InetAddress... params) {

		String mServerList[];
		mServerList = new String[]{"ntp02.oal.ul.pt",
				"ntp04.oal.ul.pt", "ntp.xs4all.nl"};


		NTPUDPClient tClient = new NTPUDPClient();
		// Each getTime call waits at most 1000 ms for a reply, so an unreachable server delays the
		// next try by about one second.
		tClient.setDefaultTimeout(1000);
		// Servers are tried in list order, and the first successful reply ends the task; a later
		// server is only asked after an IOException from the ones before it.
		for (String TimeServerURL : mServerList) {
			InetAddress inetAddress;
			try {
				inetAddress = InetAddress.getByName(TimeServerURL);
				 
				TimeInfo timeInfo = tClient.getTime(inetAddress);
		        
	 
				// getReturnTime is the local clock, in milliseconds, when the reply arrived.
				String date = new Date(timeInfo.getReturnTime()).toString();
				
				
				instance.helper.showDialog("Time : "  + date);
				
				tClient.close();
				return null;
				
			} catch (IOException ioe) {
				ioe.printStackTrace();
				continue;
			}
		}
		
	     
		// Reached only when all servers failed.
		tClient.close();

		return null;
	}

	

	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
	
	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		
		super.onProgressUpdate(values);
	}

}
