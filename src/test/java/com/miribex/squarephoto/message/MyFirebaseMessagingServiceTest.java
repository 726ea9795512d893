/*
 * Checks that after two onNewToken calls the second token is the one stored under "token" in the
 * private firebase_token preferences.
 */
package com.miribex.squarephoto.message;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void storesTheNewTokenItIsGiven() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        service.onNewToken("token-2");
        // A null default makes a missing value fail the assert rather than match.
        assertEquals("token-2", service.getSharedPreferences("firebase_token", Context.MODE_PRIVATE)
                .getString("token", null));
    }
}
