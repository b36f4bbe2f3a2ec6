/*
 * Robolectric tests that start the app's launcher activity, the Setting screen, and check it
 * through its views, the intents it starts, shared preferences, Ads log lines and
 * AppConfig.folderPath. Helpers build activities from an intent's component and click rows by id,
 * then take the next started intent. Other helpers drive the folder picker dialog by row label and
 * by button. Permission tests call onRequestPermissionsResult directly instead of going through a
 * system prompt.
 */
package com.dranolix.vidoetomp3.videotoaudio;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.dranolix.vidoetomp3.videotoaudio.Commonclasses.AppConfig;
import com.dranolix.vidoetomp3.videotoaudio.Commonclasses.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	static final String PACKAGE = "com.dranolix.vidoetomp3.videotoaudio";
	/**
	 * The preference key under which the chosen folder is saved, in the preferences file named
	 * PACKAGE.
	 */
	static final String FOLDER_KEY = PACKAGE + ".DEFAULT_MUSIC_FOLDER";
	final Application app = RuntimeEnvironment.getApplication();

	/** Starts the activity that the intent names. */
	static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		// Loads the class by name, so any activity an intent names can be built with that same
		// intent.
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		// setup() runs the activity through create, start, resume and becoming visible.
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
	}

	/** Starts the manifest's launcher activity. */
	ActivityController<? extends Activity> start() throws Exception {
		// The manifest's launcher must be Setting, or the cast in setting() fails.
		return launch(app.getPackageManager().getLaunchIntentForPackage(PACKAGE));
	}

	Setting setting() throws Exception {
		return (Setting) start().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Gives null when the click started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsSavedOrDefaultFolderAndSetsUpAds() throws Exception {
		Setting setting = setting();
		assertEquals(FileChooserActivity.defaultFolder, text(setting, R.id.info));
		assertEquals(FileChooserActivity.defaultFolder, AppConfig.folderPath);
		// Index 1, not 0, because another Ads line is logged first; only the interstitial stub's
		// show writes "interstitial shown".
		assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.startsWith("interstitial shown"));

		// commit, not apply, so the write has finished before the next start reads it.
		app.getSharedPreferences(PACKAGE, 0).edit().putString(FOLDER_KEY, "/saved").commit();
		assertEquals("/saved", text(setting(), R.id.info));
		assertEquals("/saved", AppConfig.folderPath);
	}

	@Test
	public void emailRowMailsTheAuthor() throws Exception {
		Setting setting = setting();
		Intent mail = click(setting, R.id.email);
		assertEquals(ACTION_VIEW, mail.getAction());
		assertEquals("mailto:" + setting.getString(R.string.EmailofAuthor), mail.getDataString());
		// From here startActivity throws when nothing resolves the intent, so the second click
		// passes only if Setting copes with having no mail app.
		shadowOf(app).checkActivities(true);
		click(setting, R.id.email);
	}

	@Test
	public void moreRowOpensTheDeveloperPage() throws Exception {
		Setting setting = setting();
		assertEquals("https://play.google.com/store/apps/developer?id=" + setting.getString(R.string.developerName),
				click(setting, R.id.more).getDataString());
	}

	@Test
	public void privacyRowOpensThePolicy() throws Exception {
		Setting setting = setting();
		assertEquals(setting.getString(R.string.Privacylink), click(setting, R.id.privacy).getDataString());
	}

	@Test
	public void aboutRowShowsTheAboutText() throws Exception {
		Activity about = launch(click(setting(), R.id.about)).get();
		ViewGroup content = about.findViewById(android.R.id.content);
		assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void rateOpensStoreOrElseItsWebPage() throws Exception {
		Setting setting = setting();
		Intent market = click(setting, R.id.rate);
		assertEquals("market://details?id=" + PACKAGE, market.getDataString());
		// The market intent must carry exactly these three flags and no others.
		assertEquals(FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT, market.getFlags());

		// With checkActivities on, the market intent finds no activity and throws, so Setting must
		// fall back to this web intent, which the added ResolveInfo makes resolvable.
		Intent web = new Intent(ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
		ResolveInfo browser = new ResolveInfo();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(app).checkActivities(true);
		assertEquals(web.getData(), click(setting, R.id.rate).getData());
	}

	static AlertDialog openPicker(Setting setting) {
		setting.findViewById(R.id.storage).performClick();
		// Takes the newest dialog that Robolectric saw shown, which is the picker the storage row
		// opens.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@SuppressWarnings("unchecked")
	static ArrayAdapter<String> rows(AlertDialog picker) {
		return (ArrayAdapter<String>) picker.getListView().getAdapter();
	}

	static void open(AlertDialog picker, String row) {
		// Clicks by label, so the tests don't depend on row order.
		int position = rows(picker).getPosition(row);
		picker.getListView().performItemClick(null, position, position);
	}

	static void press(AlertDialog picker, int button) {
		picker.getButton(button).performClick();
		// Idles the main looper so the dismiss that the button posts has run before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
	}

	@Test
	public void storageRowSavesTheChosenFolder() throws Exception {
		File music = new File(FileChooserActivity.defaultFolder, "Music");
		// Made before Setting starts, so the picker lists it.
		music.mkdirs();
		Setting setting = setting();
		AlertDialog picker = openPicker(setting);
		open(picker, "Music");
		press(picker, BUTTON_POSITIVE);

		assertEquals(music.getPath(), app.getSharedPreferences(PACKAGE, 0).getString(FOLDER_KEY, null));
		assertEquals(music.getPath(), text(setting, R.id.info));
		assertEquals(music.getPath(), AppConfig.folderPath);
		// A fresh start showing the same path proves it was saved, not only displayed.
		assertEquals(music.getPath(), text(setting(), R.id.info));
	}

	@Test
	public void pickerGoesUpListsOnlyReadableFoldersAndCancelKeepsTheFolder() throws Exception {
		Setting setting = setting();
		File empty = new File(FileChooserActivity.defaultFolder, "Empty");
		empty.mkdirs();
		new File(empty, "song.mp3").createNewFile();
		// Points the picker at a folder that does not exist, so listFiles gives null there.
		String missing = AppConfig.folderPath = new File(empty, "missing").getPath();
		AlertDialog picker = openPicker(setting);
		// 1 row: only "..", because the missing folder lists as empty.
		assertEquals(1, rows(picker).getCount());
		open(picker, "..");
		assertEquals(empty.getPath(), shadowOf(picker).getTitle().toString());
		// Still 1 row: Empty holds only song.mp3, and files are not listed.
		assertEquals(1, rows(picker).getCount());
		open(picker, "..");
		// Greater than 0 because ".." takes row 0.
		assertTrue(rows(picker).getPosition("Empty") > 0);
		press(picker, BUTTON_NEGATIVE);

		// Cancel saves nothing and leaves both the shown folder and AppConfig.folderPath alone,
		// even though the picker had moved two levels up.
		assertFalse(app.getSharedPreferences(PACKAGE, 0).contains(FOLDER_KEY));
		assertEquals(FileChooserActivity.defaultFolder, text(setting, R.id.info));
		assertEquals(missing, AppConfig.folderPath);
		AppConfig.folderPath = "/";
		// "/" has no parent, so getPosition gives -1 for "..".
		assertEquals(-1, rows(openPicker(setting)).getPosition(".."));
	}

	@Test
	public void deniedOrEmptyAnswerShowsMessageWithSettingsButton() throws Exception {
		Setting setting = setting();
		// Starting Setting asks for the write storage permission with request code 2.
		assertEquals(2, shadowOf(setting).getLastRequestedPermission().requestCode);
		assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
		// -1 is PERMISSION_DENIED.
		setting.onRequestPermissionsResult(2, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});

		// On denial the rows are replaced: info is gone, and the root's first child is a message
		// holding the text and then a button.
		assertNull(setting.findViewById(R.id.info));
		ViewGroup message = (ViewGroup) ((ViewGroup) setting.findViewById(R.id.settings_activity_layout_root)).getChildAt(0);
		assertTrue(((TextView) message.getChildAt(0)).getText().toString().contains("storage permissions"));
		message.getChildAt(1).performClick();
		Intent details = shadowOf(setting).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:" + PACKAGE, details.getDataString());
		assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, details.getFlags());

		setting = setting();
		// An empty answer, as when the request is cancelled, must be treated like a denial.
		setting.onRequestPermissionsResult(2, new String[0], new int[0]);
		assertNull(setting.findViewById(R.id.info));
	}

	@Test
	public void grantedRecreatesShowingRowsWithNoNewRequestAndOtherCodesChangeNothing() throws Exception {
		ActivityController<? extends Activity> controller = start();
		Setting first = (Setting) controller.get();
		// Code 3 is not the storage request, so a denial under it leaves the rows in place.
		first.onRequestPermissionsResult(3, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
		assertNotNull(first.findViewById(R.id.info));

		// Granted first, so the recreated instance finds the permission held and requests nothing.
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		first.onRequestPermissionsResult(2, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{0});
		// Runs whatever Setting posted, so controller.get() returns the new instance.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(first, controller.get());
		assertNull(shadowOf(controller.get()).getLastRequestedPermission());
		assertNotNull(controller.get().findViewById(R.id.info));
	}
}
