package com.obtavel.littleangel;

import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // savedUser takes the GR number, unusedText the school name, and savedSchool the
            // password text.
            activity.savedUser = activity.grNoInput.getText().toString();
            activity.unusedText = activity.schoolAutoComplete.getText().toString();
            activity.savedSchool = activity.passwordInput.getText().toString();
            // All three must be non-empty. Each empty field gets its own error, so several can
            // show at once.
            if (activity.savedUser.equals("") || activity.savedSchool.equals("") || activity.unusedText.equals("")) {
                if (activity.savedUser.equals("")) {
                    activity.grNoInput.setError("Enter Grno");
                }

                if (activity.savedSchool.equals("")) {
                    activity.passwordInput.setError("Enter Password");
                }
                if (activity.unusedText.equals("")) {
                    activity.schoolAutoComplete.setError("Enter School Name");
                }
            } else if (activity.connectionChecker.isNetworkConnected()) {
                // The task runs only when some network is connected.
                activity.new StudentInfoTask().execute();
            } else {
                Toast.makeText(activity, "Internet Not Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            String std = ex.toString();
        }
    }
}
