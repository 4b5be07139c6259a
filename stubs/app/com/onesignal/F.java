// Stand-in for the push service's opened-notification event (not the real push library):
// a = the notification (a.d.d: its additional data), b = the action taken.
package com.onesignal;

import org.json.JSONObject;

public class F {
	public static class Payload {
		public JSONObject d;
	}

	public static class Notification {
		public Payload d = new Payload();
	}

	public Notification a = new Notification();
	public E b = new E();
}
