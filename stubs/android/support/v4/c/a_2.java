// Stand-in for the support library's context helper: hands on to the platform's permission check.
package android.support.v4.c;

import android.content.Context;
import android.os.Process;

public final class a_2 {
	/** Returns PERMISSION_GRANTED (0) when this process holds the permission. */
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
