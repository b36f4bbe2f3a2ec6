/*
 * Gives the fallback folder, the external storage root's absolute path, read once when the class
 * loads.
 */
package com.dranolix.vidoetomp3.videotoaudio;

import android.os.Environment;

/**
 * Only the part of the file chooser that the settings use: the folder taken when none is saved.
 */
public class FileChooserActivity {
	public static String defaultFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
}
