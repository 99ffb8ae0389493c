/*
 * Watches outgoing calls and, when the dialled number matches the stored password or the
 * dial-to-launch string, cancels the call and opens SplashActivity instead.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

import app.prefs.AppPrefs;
import app.prefs.AppHelper;

public class CustomOutgoingCallReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {


    boolean isDialLaunchEnable=AppPrefs.isDialLaunch(context);
    String phone;
    if(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) != null) {
      String _phone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
      phone= _phone;
    } else {
      phone = null;
    }
     String password=AppPrefs.getPassword(context);
    String dialLaunch=context.getString(R.string.dial_to_launch_the_app);


    // The match is tried only if dial launch is enabled in the preferences or AppHelper.flag is
    // set. Example: with the password "1234", dialling exactly "1234" launches the app, and any
    // other number passes through untouched. A broadcast with no number never matches.
    if ((isDialLaunchEnable || AppHelper.flag)&& phone!=null) {
        if (phone.equals(password) || phone.equals(dialLaunch)) {
            // Terminate skips the call
            setResultData(null);
            Intent intent2 = new Intent(context, SplashActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);         // Start the new activity
        }

    }
  }
}
