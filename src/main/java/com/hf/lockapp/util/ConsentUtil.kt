/*
 * Asks the User Messaging Platform for an update of the user's consent status, and on success
 * shows the consent form if one is required. The outcome of each stage is logged.
 * consentInformation is a file-level lateinit assigned on every call before the request, so the
 * form callback reads the instance from the latest call.
 */
package com.hf.lockapp.util

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

private lateinit var consentInformation: ConsentInformation
fun consent(con: AppCompatActivity) {
    // Tells the platform the user is not under the age of consent.
    val params = ConsentRequestParameters
        .Builder()
        .setTagForUnderAgeOfConsent(false)
        .build()
    consentInformation = UserMessagingPlatform.getConsentInformation(con)

    consentInformation.requestConsentInfoUpdate(
        con,
        params,
        {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(con) { formError ->

                Timber.d("Consent gathering failed")
                // canRequestAds reports whether ads may be requested now. When it is false, a long
                // toast is shown.
                if (consentInformation.canRequestAds()) {
                    Timber.d("Consent has been gathered")
                }else{
                    Timber.d("Cannot RequestAds").also {
                        Toast.makeText(con,"should not initialize MobileAdsSdk",Toast.LENGTH_LONG).show()
                    }
                }
            }

        },
        { requestConsentError ->
            // Consent gathering failed.
            Timber.d("Consent gathering failed:${requestConsentError.message}")
        })
}
