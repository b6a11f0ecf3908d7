/*
 * Wraps another application: attachBaseContext reads a numeric platform id from a raw resource
 * into shared static fields. It then lets an update component load the named real application and
 * keeps the instance it returns. attachBaseContext runs before onCreate, so the wrapped instance
 * is already set when onCreate forwards to it.
 */
package com.alvinex.rxsgyc;

import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import my.alvinex.common.b.ApkInfo;
import my.alvinex.common.h.f;
import my.alvinex.common.update.ApplicationLoader;

public class HTApplication extends Application {
	
	public String realApplicationName = "com.alvinex.rxsgyc.MYApplication";
	Application realApplication;
	
	/**
	 * Reads only the first line of the platformid raw resource and parses it as an int, e.g. a
	 * line "3" gives 3. An unreadable resource or an empty first line gives 105, while a
	 * non-numeric line throws NumberFormatException.
	 */
	public static int GetAssetTestInfo(Context context) {
		InputStreamReader inputReader;
		int TestInfo = 0;
		try {
			InputStream inputStream = context.getResources().openRawResource(R.raw.platformid);
			inputReader = new InputStreamReader(inputStream,"UTF-8");
		} catch (IOException e1) {
			e1.printStackTrace();
			return 105;
		}
		BufferedReader bufReader = new BufferedReader(inputReader);
		StringBuffer str_id = new StringBuffer();
		String line;
		try {
			line = bufReader.readLine();
			if(line != null)
				str_id.append(line);
	    }catch (IOException e) {
			e.printStackTrace();
			return 105;
		} finally {
			try {
				bufReader.close();
			} catch (IOException ignored) {
			}
		}
		if(str_id.length()==0)
    		TestInfo = 105;
    	else
    		TestInfo = Integer.parseInt(str_id.toString());
		
		return TestInfo;
	}

	@Override
    protected void attachBaseContext(Context base) {
		
        super.attachBaseContext(base);
		ApkInfo.platformId = GetAssetTestInfo(base);
		ApkInfo.channelId = 0;
		f.b=false;
		ApplicationLoader.load(this,realApplicationName);
        realApplication = ApplicationLoader.getApplication();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        ApplicationLoader.onShellCreate();
        if(realApplication!=null) {
            realApplication.onCreate();
        }
    }
   
}
