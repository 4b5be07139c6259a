// Stand-in for the push service's notification payload (not the real push library).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
	public JSONObject additionalData;
}
