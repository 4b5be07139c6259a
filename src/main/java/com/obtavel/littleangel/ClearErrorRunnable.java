/*
 * Hides the login screen's error message and moves focus back to grNoInput, reaching the activity
 * through the owning StudentInfoTask.
 */
package com.obtavel.littleangel;

import android.view.View;

class ClearErrorRunnable implements Runnable {
    final LoginActivity.StudentInfoTask owner;

    ClearErrorRunnable(LoginActivity.StudentInfoTask studentInfoTask) {
        this.owner = studentInfoTask;
    }

    @Override
    public void run() {
        owner.outer.errorMessage.setVisibility(View.INVISIBLE);
        owner.outer.grNoInput.requestFocus();
    }
}
