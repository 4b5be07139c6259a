/*
 * Home screen with five buttons, each given a click listener built with this activity; the
 * listener classes decide where each button leads.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class SuperHomeMainActivity extends Activity {

    private Button eventsButton;
    private Button parentButton;
    private Button galleryButton;
    private Button staffButton;
    private Button contactButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_home_main);

        contactButton = (Button) findViewById(R.id.btn_contact);
        parentButton = (Button) findViewById(R.id.btn_parent);
        galleryButton = (Button) findViewById(R.id.btn_gallery);
        staffButton = (Button) findViewById(R.id.btn_staff);
        eventsButton = (Button) findViewById(R.id.btn_eventsnnews);

        // Buttons pair with listeners by name as written: gallery with GalleryClickListener, staff
        // with StaffButtonClickListener, contact with AboutClickListener, parent with
        // LoginOrHomeClickListener and events with AboutUsClickListener.
        galleryButton.setOnClickListener(new GalleryClickListener(SuperHomeMainActivity.this));
        staffButton.setOnClickListener(new StaffButtonClickListener(SuperHomeMainActivity.this));
        contactButton.setOnClickListener(new AboutClickListener(SuperHomeMainActivity.this));
        parentButton.setOnClickListener(new LoginOrHomeClickListener(SuperHomeMainActivity.this));
        eventsButton.setOnClickListener(new AboutUsClickListener(SuperHomeMainActivity.this));
    }
}
