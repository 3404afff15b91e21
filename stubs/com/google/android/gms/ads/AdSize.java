// Stand-in for Google Mobile Ads (not served by any registry here): a banner size (the app only passes it on).
package com.google.android.gms.ads;

public final class AdSize {
}
