/*
 * Runs the settings screen: seven text rows share one click handler, which branches on the clicked
 * view to pick a folder, send email, rate the app, open the developer page, the About screen or
 * the privacy link. On creation it restores the saved folder from private shared preferences into
 * AppConfig.folderPath and the info row, then requests storage permissions if the write permission
 * is not yet granted. A picked folder is written to preferences, read back, and pushed to both the
 * row and AppConfig. Permission answers go to StoragePermission, which recreates the activity on
 * grant or replaces the layout with an explanation. It also sets up a NativeExpressAdView request
 * and other objects from the ads library.
 */
package com.dranolix.vidoetomp3.videotoaudio.Commonclasses;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.vidoetomp3.videotoaudio.FileChooserActivity;
import com.dranolix.vidoetomp3.videotoaudio.FolderPickerDialog;
import com.dranolix.vidoetomp3.videotoaudio.R;
import com.dranolix.vidoetomp3.videotoaudio.a.StoragePermission;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;

import java.io.File;

public class Setting extends Activity implements View.OnClickListener{

	private e bannerAd;
	TextView infoText ,emailText,rateText ,moreText,aboutText,storageText;
	public h interstitialAd;
	/**
	 * Opened in onCreate before any click can arrive; the folder listener writes the chosen path
	 * through it under the same key onCreate reads.
	 */
	SharedPreferences preferences;
	TextView privacyText;
	StoragePermission storagePermission;


	
	/**
	 * Opens this app's store listing by package name; NO_HISTORY drops the store activity from the
	 * stack once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK starts it in a fresh task
	 * each time.
	 */
	private void rateUs()
	{
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// No market app installed: open the store page in a browser instead.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Branches on view identity, so a click on any view not compared here does nothing.
		if(v==emailText)
		{
			String versionName = "1.0";
			try {
				versionName = getPackageManager()
						.getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) { 
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Couldn't find correct VersionName", Toast.LENGTH_SHORT).show();
			}  
			try { 
				Intent sendIntent = new Intent(Intent.ACTION_VIEW); 
				// Builds a mailto URI from the author email string resource; a missing resource or
				// no mail app is caught and only logged, so the click then does nothing visible.
				sendIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.EmailofAuthor)));
				startActivity(sendIntent);
			} catch (Resources.NotFoundException | ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}else if(v==storageText || v==infoText)
		{
			FolderPickerDialog dialog = new FolderPickerDialog(Setting.this);
			dialog.folderSelectedListener = new FolderPickerDialog.OnFolderSelectedListener() {
				@Override
				public void onFolderSelected(File selectedFolder) {
					// apply() updates the in-memory preferences at once, so the read below already
					// returns the new path and the default is used only if the key were absent.
					preferences.edit().putString("com.dranolix.vidoetomp3.videotoaudio.DEFAULT_MUSIC_FOLDER", selectedFolder.getAbsolutePath()).apply();

					String path = preferences.getString("com.dranolix.vidoetomp3.videotoaudio.DEFAULT_MUSIC_FOLDER", FileChooserActivity.defaultFolder);

					infoText.setText(path);
					AppConfig.folderPath = path;
				}
			};
			dialog.pickerDialog.show();
		}else if(v==rateText)
		{
			rateUs();
		}else if(v==moreText)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developerName)));
			startActivity(intent);
		}else if(v==aboutText){
			startActivity(new Intent(Setting.this, About.class));
		}else if(v==privacyText){
			Uri uri = Uri.parse(getResources().getString(R.string.Privacylink));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		infoText = (TextView) findViewById(R.id.info);
		storageText = (TextView) findViewById(R.id.storage);
		emailText = (TextView) findViewById(R.id.email);
		rateText = (TextView) findViewById(R.id.rate);
		moreText = (TextView) findViewById(R.id.more);
		aboutText = (TextView) findViewById(R.id.about);
		privacyText=(TextView)findViewById(R.id.privacy);

		infoText.setOnClickListener(this);
		storageText.setOnClickListener(this);
		emailText.setOnClickListener(this);
		rateText.setOnClickListener(this);
		moreText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		// Look up the AdView as a resource and load a request.
		bannerAd = (e) findViewById(R.id.adView);
		NativeExpressAdView nativeAdView= (NativeExpressAdView) findViewById(R.id.NativeadView);
		c_2 nativeAdRequest = new c_2.a_2()
						.a("EB85E907409294FC48EAEE4EEE7E62B0")
						.a();
				nativeAdView.a(nativeAdRequest);

		// Same preferences file and key as the folder listener, so a folder picked earlier is
		// restored here; with none saved, FileChooserActivity.defaultFolder is used.
		preferences = getSharedPreferences("com.dranolix.vidoetomp3.videotoaudio",Context.MODE_PRIVATE);
		AppConfig.folderPath = preferences.getString("com.dranolix.vidoetomp3.videotoaudio.DEFAULT_MUSIC_FOLDER", FileChooserActivity.defaultFolder);
		infoText.setText("" + AppConfig.folderPath);

		// WRITE_EXTERNAL_STORAGE comes first: StoragePermission checks permissions[0], and it
		// handles the answer to request code 2.
		String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		storagePermission = new StoragePermission(this, storagePermissions);
		if (!storagePermission.hasStoragePermission())
			requestPermissions(storagePermissions, 2);

			// Create the interstitial.
			interstitialAd = new h(this);
			// These statements are not inside the if above: they run on every onCreate, whether or
			// not permissions were requested.
			interstitialAd.a(getString(R.string.interstitial_ad));

			// Create ad request.
			c_2 adRequest = new c_2.a_2().a();

			// Begin loading your interstitial.
			interstitialAd.a(adRequest);

			// Set the AdListener.
			interstitialAd.a(new com.google.android.gms.ads.a_2() {
				@Override
				public final void a() {
					interstitialAd.a();
				}
			});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards every result; StoragePermission ignores codes other than 2 and reads only
		// grantResults[0], which is the write permission given the array order in onCreate.
		storagePermission.onRequestPermissionsResult(requestCode, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
