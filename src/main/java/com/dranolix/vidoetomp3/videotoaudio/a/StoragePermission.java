/*
 * Checks and reacts to an activity's storage permission request. hasStoragePermission tests only
 * the first permission in the array given to the constructor. For request code 2,
 * onRequestPermissionsResult recreates the activity when the first result is granted; otherwise it
 * clears the first child of the content view and shows an explanation with a Settings button that
 * opens this app's system details page.
 */
package com.dranolix.vidoetomp3.videotoaudio.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StoragePermission {
    Activity activity;
    private String[] permissions;

    public StoragePermission(Activity activity, String[] permissions){
        this.activity = activity;
        this.permissions = permissions;
    }

    public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        switch (requestCode){
            case 2:{
                // An empty grantResults, as when the request is interrupted, counts as denied;
                // only the first entry is read, so with WRITE then READ a granted write alone
                // triggers recreate.
                if( grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED )
                    //Permission Granted

                    this.activity.recreate();
                else {

                    ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                    // The first child of android.R.id.content is the layout given to
                    // setContentView; its views are removed and the message is added in their
                    // place, so the activity stays open showing only that message.
                    root = (ViewGroup) root.getChildAt(0);

                    root.removeAllViews();

                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    TextView textView = new TextView(activity);
                    Button settingsButton = new Button(activity);


                    //that's all that's going to be on the screen, just some text so the user knows what's up


                    textView.setText("Vidoe to MP3 Converter needs storage permissions to read and write video and audio files");
                    settingsButton.setText("Settings");
                    settingsButton.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public final void onClick(View view) {

                            Activity activity = StoragePermission.this.activity;
                            if (activity != null) {
                                Intent intent = new Intent();
                                // Opens the system app-details screen for this package, where the
                                // user can grant storage by hand; NEW_TASK, NO_HISTORY and
                                // EXCLUDE_FROM_RECENTS keep that screen out of this app's back
                                // stack and recent list.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                activity.startActivity(intent);
                            }
                        }

                    });
                    linearLayout.addView(textView);
                    linearLayout.addView(settingsButton);

                    root.addView(linearLayout);
                    //add ui components to screen

                }
                return;
            }
        }
    }
    /**
     * An empty permissions array throws here.
     */
    public final boolean hasStoragePermission() {
        // Grants of later entries in the array are not checked.
        return android.support.v4.c.a_2.a(this.activity, this.permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }
}
