// Stand-in for the ads SDK's ad listener.
package com.google.android.gms.ads;

public class a_2 {
	/** An ad has loaded. */
	public void a() {
	}
}
