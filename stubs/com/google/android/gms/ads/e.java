// Stand-in for the ads SDK's banner view: shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class e extends View {
	public e(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
