package com.obtavel.littleangel;

class PushIdHandler implements com.onesignal.aa.d_2 {
        final LoginActivity activity;
        PushIdHandler(final LoginActivity activity) {
            this.activity = activity;
        }
        @Override
        public void a(final String pushId, final String regId) {
            activity.playerId = pushId;
        }
    }
