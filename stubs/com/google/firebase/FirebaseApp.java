// Stand-in for Firebase (not served by any registry here): holds the application Context that
// FirebaseInitProvider hands over when the app process starts.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp has no Context yet: declare "
                    + "com.google.firebase.provider.FirebaseInitProvider in the manifest "
                    + "(under Robolectric, set it up before the first use)");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
