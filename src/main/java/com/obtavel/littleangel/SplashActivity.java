/*
 * Shows the splash layout, creates a DatabaseHelper for this activity and wires the enter button
 * to SplashEnterListener with this activity.
 */
package com.obtavel.littleangel;

import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;

public class SplashActivity extends SherlockActivity {
    private Button enterButton;
    DatabaseHelper dbHelper;
    static SherlockActivity splashActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a static field so other classes can reach this activity until it is destroyed.
        splashActivity = this;
        setContentView(R.layout.activity_splash);
        dbHelper = new DatabaseHelper(this);
        enterButton = (Button) findViewById(R.id.imgbtn_enter);

        enterButton.setOnClickListener(new SplashEnterListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destruction so the static field stops referring to this activity once it is
        // gone.
        splashActivity = null;
    }

}
