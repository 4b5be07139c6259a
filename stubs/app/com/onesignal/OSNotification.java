// Stand-in for the push service's notification (not the real push library).
package com.onesignal;

public class OSNotification {
	public OSNotificationPayload payload = new OSNotificationPayload();
}
