/*
 * Looks up a Google Play purchase by product id and reports whether one exists; a null list or no
 * match gives null, so the check returns false.
 */
package com.hf.lockapp.billing

import com.android.billingclient.api.Purchase
import timber.log.Timber

fun deviceHasGooglePlaySubscription(purchases: List<Purchase>?, product: String): Boolean {
    return when (purchaseForProduct(purchases, product)) {
        null -> false
        else -> true
    }
}

fun purchaseForProduct(purchases: List<Purchase>?, product: String): Purchase? {
    purchases?.forEach { purchase ->
        Timber.d("product:${product}")
        Timber.d("purchase.products[0]:${purchase.products[0]}")
        // Only the first product of each purchase is compared.
        if (purchase.products[0] == product) {
            return purchase
        }
    }
    return null
}
