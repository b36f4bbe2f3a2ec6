/*
 * Runs a folder browser inside one dialog. The constructor builds an AlertDialog around a shared
 * adapter and opens AppConfig.folderPath. Each row tap calls open, which repoints folder, retitles
 * the dialog and refills the adapter, so the dialog stays up while browsing. Select passes the
 * folder now open to folderSelectedListener, and Cancel passes nothing.
 */
package com.dranolix.vidoetomp3.videotoaudio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dranolix.vidoetomp3.videotoaudio.Commonclasses.AppConfig;

import java.io.File;
import java.util.Arrays;

/**
 * Browses the device's folders from AppConfig.folderPath; tapping a folder opens it in the same
 * dialog, Select hands the open folder to folderSelectedListener.
 */
public class FolderPickerDialog implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

	public interface OnFolderSelectedListener {
		void onFolderSelected(File selectedFolder);
	}

	/**
	 * Must be set before Select is pressed, since onClick calls it directly.
	 */
	public OnFolderSelectedListener folderSelectedListener;
	public Dialog pickerDialog;
	/**
	 * The folder now listed; it is what Select hands over.
	 */
	private File folder;
	private final ArrayAdapter<String> adapter;

	public FolderPickerDialog(Activity activity) {
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(AppConfig.folderPath)
				.setAdapter(adapter, null)
				.setPositiveButton("Select", this)
				.setNegativeButton("Cancel", null)
				.create();
		// Not given to setAdapter, which would close the dialog on each tap.
		dialog.getListView().setOnItemClickListener(this);
		// Assigned before open, which sets the title through pickerDialog.
		pickerDialog = dialog;
		open(new File(AppConfig.folderPath));
	}

	private void open(File dir) {
		folder = dir;
		pickerDialog.setTitle(dir.getAbsolutePath());
		adapter.clear();
		// A path with no parent, such as "/", gets no ".." row.
		if (dir.getParentFile() != null)
			adapter.add("..");
		// listFiles gives null for a folder that can't be read: it lists as empty.
		File[] children = dir.listFiles();
		if (children != null) {
			// Sorts by path, so the rows come out in name order; plain files are skipped below.
			Arrays.sort(children);
			for (File child : children) {
				if (child.isDirectory())
					adapter.add(child.getName());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = adapter.getItem(position);
		// ".." moves up to the parent; any other row is the name of a child folder.
		open(name.equals("..") ? folder.getParentFile() : new File(folder, name));
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This may be a folder that does not exist, because the constructor opens folderPath
		// without checking it.
		folderSelectedListener.onFolderSelected(folder);
	}
}
