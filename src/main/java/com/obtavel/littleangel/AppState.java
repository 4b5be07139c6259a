/*
 * Application subclass holding static state that lives for the whole process: a list of string
 * maps, plus medium and stream strings that any screen can read or replace.
 */
package com.obtavel.littleangel;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AppState extends Application {

    public static ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    public static ArrayList<HashMap<String, String>> getItems() {
        return items;
    }

    public static void setItems( ArrayList<HashMap<String, String>> items) {
        AppState.items = items;
    }

    public static  String medium = "";
    public static  String stream = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered on the application context at startup, so the ConnectionChecker receives
        // connectivity broadcasts for as long as the process runs.
        registerReceiver(new ConnectionChecker(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
