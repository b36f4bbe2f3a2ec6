// Stand-in for the ads SDK's interstitial: no network and nothing on screen. A load reports
// "loaded" on the main thread to the listener set by then; show writes a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class h {
	private String unitId;
	private a_2 listener;

	/**
	 * The context is ignored here, unlike the SDK, which uses it.
	 */
	public h(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Loads the request. */
	public void a(c_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a();
			}
		});
	}

	/** Sets the listener. */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Shows the loaded ad. */
	public void a() {
		// Logs even if no load ever finished, unlike the SDK, which shows nothing until an ad has
		// loaded.
		Log.i("Ads", "interstitial shown for " + unitId);
	}
}
