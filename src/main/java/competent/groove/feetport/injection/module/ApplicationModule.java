/*
 * Supplies the application, its context and the Realm database setup. Because of @Singleton, the
 * configuration is built once per component, and Realm is initialized first. Each Realm request
 * then installs that configuration as the default and opens an instance from it.
 */
package competent.groove.feetport.injection.module;

import android.app.Application;
import android.content.Context;

import competent.groove.feetport.data.db.RealmSchemaMigration;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Singleton;

/**
 * A module for Android-specific dependencies which require a {@link Context} or {@link
 * Application} to create.
 */
@Module
public final class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application mApplication) {

        application = mApplication;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    public Realm provideRealm(RealmConfiguration mRealmConfiguration) {

        Realm.setDefaultConfiguration(mRealmConfiguration);

        // Not scoped, so every injection opens a new Realm reference that its receiver has to
        // close.
        return Realm.getInstance(mRealmConfiguration);
    }

    @Provides
    @Singleton
    public RealmConfiguration provideRealmConfiguration(Context context) {

        // Realm must be initialized before a RealmConfiguration.Builder is created, so this call
        // comes first.
        Realm.init(context);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Raising schemaVersion requires RealmSchemaMigration to handle the new step.
        builder
                .schemaVersion(32)
                .migration(new RealmSchemaMigration());

        return builder.build();
    }
}
