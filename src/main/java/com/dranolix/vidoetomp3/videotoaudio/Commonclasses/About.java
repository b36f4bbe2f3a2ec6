/*
 * Builds the about screen in code, with no layout file: one padded TextView holding the about_text
 * string resource.
 */
package com.dranolix.vidoetomp3.videotoaudio.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dranolix.vidoetomp3.videotoaudio.R;

/**
 * Shows the about text; the settings' about row starts it.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView aboutText = new TextView(this);
		// Padding is in pixels, not dp.
		aboutText.setPadding(32, 32, 32, 32);
		aboutText.setText(R.string.about_text);
		setContentView(aboutText);
	}
}
