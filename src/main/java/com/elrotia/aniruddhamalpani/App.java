package com.elrotia.aniruddhamalpani;

import com.elrotia.aniruddhamalpani.Config.MultiDexApplication;
import com.elrotia.aniruddhamalpani.di.AppComponent;
import com.elrotia.aniruddhamalpani.di.DaggerAppComponent;
import com.elrotia.aniruddhamalpani.di.modules.AppModule;
import com.facebook.FacebookSdk;

import io.github.inflationx.viewpump.ViewPump;

/**
 * The manifest's Application: builds the editor's Dagger component once and sets up what the
 * screens need at start.
 */
public class App extends MultiDexApplication {
    private static AppComponent sAppComponent;

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Prefs.init(this);
        ViewPump.init(ViewPump.builder().build());
        FacebookSdk.sdkInitialize(this);
    }
}
