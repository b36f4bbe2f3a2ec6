/*
 * Keeps app-wide settings in static fields, including the folder path the settings screen
 * overwrites, and a lazily created shared instance.
 */
package com.dranolix.vidoetomp3.videotoaudio.Commonclasses;

public final class AppConfig {
	public static String folderPath="/storage/emulated/0/";
	public static int mode=0;
	public static int quality=0;
	// Class Properties
	public static AppConfig instance;

	public static AppConfig getInstance()
	{
		if (instance == null)
			instance = new AppConfig();

		return instance;

	}
}
