/*
 * Application subclass that calls MultiDex.install right after the base context is attached, so
 * classes in secondary dex files can load.
 */
package com.elrotia.aniruddhamalpani.Config;

import android.content.Context;
import android.support.multidex.MultiDex;

public class MultiDexApplication extends android.support.multidex.MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
