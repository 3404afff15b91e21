// Stand-in for Firebase Remote Config (not served by any registry here): one parameter's value.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** 0 when the key has no value. */
    public long asLong() {
        return value == null ? 0L : Long.parseLong(value.trim());
    }
}
