// Stand-in for the ads SDK's ad request and its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
	final List<String> testDevices;

	c_2(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class a_2 {
		private final List<String> testDevices = new ArrayList<String>();

		/** Adds a test device. */
		public a_2 a(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		/** Builds the request. */
		public c_2 a() {
			return new c_2(testDevices);
		}
	}
}
