// Stand-in for the push service's entry class (not the real push library), under the name the
// app's code uses: it sends no pushes; the ids callback gets a player id made when it is asked.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public class aa {
	public enum e { NONE, VERBOSE }

	/** Opened-notification callback. */
	public interface f {
		void a(F event);
	}

	/** Ids callback: the player id, and the registration id. */
	public interface d_2 {
		void a(String pushId, String regId);
	}

	/** Start-up builder. */
	public static class a_2 {
		public f notificationHandler;
		public boolean unsubscribeWhenNotificationsAreDisabled;

		public a_2 a(f handler) {
			notificationHandler = handler;
			return this;
		}

		public a_2 a(boolean unsubscribe) {
			unsubscribeWhenNotificationsAreDisabled = unsubscribe;
			return this;
		}

		public void a() {
		}
	}

	public static e logLevel = e.NONE, visualLevel = e.NONE;

	public static void a(e logLevel, e visualLevel) {
		aa.logLevel = logLevel;
		aa.visualLevel = visualLevel;
	}

	public static a_2 f(Context context) {
		return new a_2();
	}

	public static void a(d_2 idsHandler) {
		idsHandler.a(UUID.randomUUID().toString(), UUID.randomUUID().toString());
	}
}
