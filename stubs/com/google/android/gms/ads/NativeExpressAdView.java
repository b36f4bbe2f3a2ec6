// Stand-in for the ads SDK's native ad view: shows nothing; a load only writes a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the request. */
	public void a(c_2 request) {
		Log.i("Ads", "native ad loaded for test devices " + request.testDevices);
	}
}
