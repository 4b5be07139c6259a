package com.obtavel.littleangel;

import android.text.Editable;
import android.text.TextWatcher;

class SchoolNameTextWatcher implements TextWatcher {
    final LoginActivity activity;

    SchoolNameTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This runs after every edit, so each typed or deleted character starts another credentials
     * fetch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // SchoolNameTask puts the school's name in the box; its DB credentials are fetched for it.
        activity.new DbCredentialsTask().execute();
    }
}
