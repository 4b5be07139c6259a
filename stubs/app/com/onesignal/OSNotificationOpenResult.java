// Stand-in for the push service's opened-notification event (not the real push library):
// the notification, with its payload's additional data.
package com.onesignal;

public class OSNotificationOpenResult {
	public OSNotification notification = new OSNotification();
}
