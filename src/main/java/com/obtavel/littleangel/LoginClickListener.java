/*
 * Validates the login form and starts the login request. It copies the grNo, school name and
 * password fields into LoginActivity and marks each empty one with an error. StudentInfoTask runs
 * only when all three are filled and a network is connected; filled fields without a network give
 * a toast.
 */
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
            activity.grNoText = activity.grNoInput.getText().toString();
            activity.schoolNameText = activity.schoolAutoComplete.getText().toString();
            activity.passwordText = activity.passwordInput.getText().toString();
            // Each empty field is checked on its own, so a blank form shows all three errors at
            // once rather than stopping at the first.
            if (activity.grNoText.equals("") || activity.passwordText.equals("") || activity.schoolNameText.equals("")) {
                if (activity.grNoText.equals("")) {
                    activity.grNoInput.setError("Enter Grno");
                }

                if (activity.passwordText.equals("")) {
                    activity.passwordInput.setError("Enter Password");
                }
                if (activity.schoolNameText.equals("")) {
                    activity.schoolAutoComplete.setError("Enter School Name");
                }
            } else if (activity.connectionChecker.isNetworkConnected()) {
                activity.new StudentInfoTask().execute();
            } else {
                Toast.makeText(activity, "Internet Not Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
        }
    }
}
