/*
 * Reports whether any network is connected and, when used as a broadcast receiver, shows toasts
 * naming the active and the mobile network types. isNetworkConnected uses the context given to the
 * constructor, while onReceive uses the context delivered with the broadcast.
 */
package com.obtavel.littleangel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChecker extends BroadcastReceiver {

    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    //This function checks if any network is connected
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);

        // With no ConnectivityManager or no network list, the method falls through to false.
        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                // Returns true at the first network in the CONNECTED state; a network that is only
                // connecting, or in any other state, does not count.
                for (int index = 0; index < allNetworkInfo.length; index++) {
                    if (allNetworkInfo[index].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        // Either lookup can return null, for example when no network is active or the device lacks
        // the mobile type, so each toast is guarded on its own and zero, one or two toasts can
        // appear.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (activeNetwork != null) {
            Toast.makeText(context, "Active Network Type : " +
                activeNetwork.getTypeName(), Toast.LENGTH_SHORT).show();
        }

        if (mobileNetwork != null) {
            Toast.makeText(context, "Mobile Network Type : " +
                mobileNetwork.getTypeName(), Toast.LENGTH_SHORT).show();
        }
    }
}
