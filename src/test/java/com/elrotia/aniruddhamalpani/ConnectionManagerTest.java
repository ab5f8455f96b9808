package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    @Test
    public void answersWhetherThereIsANetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectionManager manager = new ConnectionManager(context);
        assertTrue(manager.isNetworkAvailable());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(manager.isNetworkAvailable());
    }
}
