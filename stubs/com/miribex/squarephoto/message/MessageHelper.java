// Stand-in for the app's upload of its messaging token to its push server, which can't be had: the stored token is read back and sent nowhere.
package com.miribex.squarephoto.message;

import android.content.Context;
import android.util.Log;

import storage.EffectStorage;

public class MessageHelper {

    public static void sendToken(Context context) {
        String token = EffectStorage.getString(context, "firebase_token", "token");
        Log.d("MessageHelper", "push server unavailable, token kept: " + (token != null));
    }
}
