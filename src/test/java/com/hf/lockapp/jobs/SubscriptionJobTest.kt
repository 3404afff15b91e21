package com.hf.lockapp.jobs

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.hf.lockapp.TestSupport
import com.hf.lockapp.billing.BillingViewModel
import com.hf.lockapp.billing.SubActivity
import com.hf.lockapp.gpbl.BillingClientLifecycle
import com.hf.lockapp.jobs.Steps.app
import com.util.isHaveAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The subscription screen over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    /**
     * The store and the app-wide billing connection (with the product details set here) outlive a
     * test in this JVM; the next app gets a connection of its own.
     */
    @After
    fun emptyTheStore() {
        BillingClient.STORE_PURCHASES.clear()
        BillingClientLifecycle::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun pricesShowBuyStartsTheChosenPlanAndAnUnverifiedPurchaseKeepsTheAds() {
        // The store holds a subscription whose signature the app's key did not make.
        BillingClient.STORE_PURCHASES += Purchase(
            """{"productIds":["android_applock_security_id"],"purchaseState":1,"purchaseToken":"tok"}""", "c2lnbmVk")
        val sub = Robolectric.buildActivity(SubActivity::class.java, Intent(app, SubActivity::class.java)).setup().get()
        Steps.idle()
        assertTrue(isHaveAd())

        // The store's details for the product, offering the month plan only.
        val month = ProductDetails.SubscriptionOfferDetails("android-applock-security-base-month-id", "offer-month",
            ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("US$2.99"))))
        app.billingClientLifecycle.basicSubProductWithProductDetails.value =
            ProductDetails("android_applock_security_id", listOf(month))
        assertEquals("US$2.99", sub.binding.tvPrice.text.toString())

        val buy = ViewModelProvider(sub)[BillingViewModel::class.java].buyEvent
        sub.binding.llYear.performClick()
        sub.binding.tvSub.performClick()
        Steps.idle()
        assertNull(buy.value)
        sub.binding.llMonth.performClick()
        sub.binding.tvSub.performClick()
        Steps.idle()
        assertNotNull(buy.value)
        assertTrue(isHaveAd())
    }
}
