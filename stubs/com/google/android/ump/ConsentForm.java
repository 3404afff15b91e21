// Stand-in for the User Messaging Platform (not served by any registry here): a consent form
// (the stand-in never needs one).
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
