/*
 * Stores the OneSignal push id in the login activity's playerId field when ids arrive; regId is
 * ignored.
 */
package com.obtavel.littleangel;

class PushIdHandler implements com.onesignal.OneSignal.IdsAvailableHandler {
        final LoginActivity activity;
        PushIdHandler(final LoginActivity activity) {
            this.activity = activity;
        }
        @Override
        public void idsAvailable(final String pushId, final String regId) {
            activity.playerId = pushId;
        }
    }
