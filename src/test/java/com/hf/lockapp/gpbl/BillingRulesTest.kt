package com.hf.lockapp.gpbl

import android.util.Base64
import com.android.billingclient.api.Purchase
import com.hf.lockapp.billing.deviceHasGooglePlaySubscription
import com.hf.lockapp.billing.purchaseForProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.security.Signature

/** Which purchase counts for the subscription, and the signature check that guards it. */
@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val product = BillingClientLifecycle.BASIC_SUB_PRODUCT

    private fun purchase(token: String, vararg products: String) = Purchase(
        """{"productIds":[${products.joinToString(",") { "\"$it\"" }}],"purchaseState":1,"purchaseToken":"$token"}""", "")

    @Test
    fun theFirstPurchaseWhoseFirstProductIsTheSubscriptionCounts() {
        val purchases = listOf(purchase("a", "other"), purchase("b", "other", product), purchase("c", product),
            purchase("d", product))
        assertEquals("c", purchaseForProduct(purchases, product)!!.purchaseToken)
        assertTrue(deviceHasGooglePlaySubscription(purchases, product))
        assertFalse(deviceHasGooglePlaySubscription(purchases.take(2), product))
        assertNull(purchaseForProduct(null, product))
        assertFalse(deviceHasGooglePlaySubscription(emptyList(), product))
    }

    @Test
    fun onlyTheEmbeddedKeysSignatureIsAccepted() {
        val data = """{"productIds":["$product"],"purchaseState":1,"purchaseToken":"tok"}"""
        // A well-formed signature of the very data, made with another key.
        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val signed = Signature.getInstance("SHA1withRSA").run {
            initSign(otherKey.private)
            update(data.toByteArray())
            sign()
        }
        assertFalse(PurchaseVerifier.verifyPurchase(data, Base64.encodeToString(signed, Base64.DEFAULT)))
        assertFalse(PurchaseVerifier.verifyPurchase(data, "not base64 %%%"))
        assertFalse(PurchaseVerifier.verifyPurchase(data, ""))
        assertFalse(PurchaseVerifier.verifyPurchase("", Base64.encodeToString(signed, Base64.DEFAULT)))
    }
}
