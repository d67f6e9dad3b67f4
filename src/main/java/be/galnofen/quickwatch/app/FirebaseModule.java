/*
 * Declares how the graph obtains analytics and tracking: the Context yields a FirebaseAnalytics,
 * which is in turn wrapped in a FirebaseTrackingManager.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import be.galnofen.quickwatch.tracking.FirebaseTrackingManager;
import be.galnofen.quickwatch.tracking.TrackingManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class FirebaseModule {

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Consumers see only the TrackingManager type; the Firebase-backed class is chosen here alone.
     */
    @Provides
    @Singleton
    TrackingManager provideTrackingManager(FirebaseAnalytics firebaseAnalytics) {
        return new FirebaseTrackingManager(firebaseAnalytics);
    }
}
