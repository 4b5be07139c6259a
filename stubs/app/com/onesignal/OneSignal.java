// Stand-in for the push service's entry class (not the real push library), with just the members
// the app calls: it sends no pushes; the ids callback gets a player id made when it is asked.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public class OneSignal {
	public enum LOG_LEVEL { NONE, VERBOSE }

	public interface NotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenResult result);
	}

	/** Ids callback: the player id, and the registration id. */
	public interface IdsAvailableHandler {
		void idsAvailable(String userId, String registrationId);
	}

	/** Start-up builder. */
	public static class Builder {
		public NotificationOpenedHandler notificationOpenedHandler;
		public boolean unsubscribeWhenNotificationsAreDisabled;

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			notificationOpenedHandler = handler;
			return this;
		}

		public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
			unsubscribeWhenNotificationsAreDisabled = unsubscribe;
			return this;
		}

		public void init() {
		}
	}

	public static LOG_LEVEL logLevel = LOG_LEVEL.NONE, visualLevel = LOG_LEVEL.NONE;

	public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
		OneSignal.logLevel = logLevel;
		OneSignal.visualLevel = visualLevel;
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static void idsAvailable(IdsAvailableHandler handler) {
		// Answers at once with new random ids each call; the real SDK waits for registration.
		handler.idsAvailable(UUID.randomUUID().toString(), UUID.randomUUID().toString());
	}
}
