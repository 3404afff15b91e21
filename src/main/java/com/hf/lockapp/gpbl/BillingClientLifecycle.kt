package com.hf.lockapp.gpbl

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.hf.lockapp.billing.deviceHasGooglePlaySubscription
import com.util.setHaveAd
import timber.log.Timber

/**
 * The app's one billing connection. Observing a screen's lifecycle connects on its create and
 * disconnects on its destroy. Once connected it fetches the subscription's product details and the
 * owned purchases; a purchase counts only when its signature verifies, and then ads are turned off.
 */
class BillingClientLifecycle private constructor(private val app: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener, PurchasesResponseListener {

    /** Set only when the store knows the subscription product. */
    val basicSubProductWithProductDetails = MutableLiveData<ProductDetails?>()

    private lateinit var billingClient: BillingClient

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("ON_CREATE")
        billingClient = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            Timber.d("BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("ON_DESTROY")
        if (billingClient.isReady) {
            Timber.d("BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(BASIC_SUB_PRODUCT)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        billingClient.queryProductDetailsAsync(params, this)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        Timber.d("onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        productDetailsList.firstOrNull { it.productId == BASIC_SUB_PRODUCT }?.let {
            basicSubProductWithProductDetails.postValue(it)
        } ?: Timber.d("No product details for $BASIC_SUB_PRODUCT")
    }

    private fun queryPurchases() {
        if (!billingClient.isReady) {
            Timber.d("queryPurchases: BillingClient is not ready")
            return
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this
        )
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        Timber.d("onQueryPurchasesResponse: ${billingResult.responseCode}, ${purchasesList.size} purchases")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesList)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Timber.d("onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> processPurchases(purchases ?: emptyList())
            BillingClient.BillingResponseCode.USER_CANCELED -> Timber.d("User canceled the purchase")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            else -> Timber.d("Purchase failed: ${billingResult.responseCode}")
        }
    }

    /**
     * Only purchased ones whose signature verifies count. Without such a subscription the ad
     * setting is left as it is.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        val verified = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    PurchaseVerifier.verifyPurchase(it.originalJson, it.signature)
        }
        Timber.d("processPurchases: ${purchases.size} purchases, ${verified.size} verified")
        if (!deviceHasGooglePlaySubscription(verified, BASIC_SUB_PRODUCT)) return
        setHaveAd(false)
    }

    /** Returns the store's response code. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Timber.d("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Timber.d("launchBillingFlow: ${billingResult.responseCode} ${billingResult.debugMessage}")
        return billingResult.responseCode
    }

    companion object {
        const val BASIC_SUB_PRODUCT = "android_applock_security_id"

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }
}
