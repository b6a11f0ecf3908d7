/*
 * Stores this app's package string in a shared static field, then passes this activity,
 * MainActivity and a fixed tag to an update component.
 */
package com.alvinex.rxsgyc;

import my.alvinex.common.FirstActivityBase;
import my.alvinex.common.b.ApkInfo;
import my.alvinex.common.update.GameLauncher;

public class FirstActivity extends FirstActivityBase {

	@Override
	public void EnterGame()
	{
		ApkInfo.packageName="com.alvinex.rxsgyc";
		GameLauncher.getInstance().start(this,MainActivity.class,"medusaYace");
	}
}
