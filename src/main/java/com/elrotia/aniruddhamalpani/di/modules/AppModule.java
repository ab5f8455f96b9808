/*
 * Hands Dagger the Context passed to the constructor; with @Singleton there is one binding, and
 * this method returns that same object on every call.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Context mContext;

    public AppModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }
}
