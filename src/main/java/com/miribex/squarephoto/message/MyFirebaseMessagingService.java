/*
 * Receives each refreshed push messaging token, saves it under the "firebase_token" store with key
 * "token", then has MessageHelper send it.
 */
package com.miribex.squarephoto.message;

import android.util.Log;

import storage.EffectStorage;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static String TAG = "xyz";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token");
        EffectStorage.putString(this, "firebase_token", "token", token);
        MessageHelper.sendToken(this);
    }

}
