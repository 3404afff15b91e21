// Stand-in for Firebase Analytics (not served by any registry here): records nothing.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
