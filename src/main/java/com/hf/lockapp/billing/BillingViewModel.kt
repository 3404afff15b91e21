package com.hf.lockapp.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.hf.lockapp.BigLockVaultApp
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    /** The subscription's product details, once the store has sent them. */
    val basicSubProductWithProductDetails: LiveData<ProductDetails?> =
        (application as BigLockVaultApp).billingClientLifecycle.basicSubProductWithProductDetails

    /** Each value is one billing flow to launch. */
    val buyEvent = SingleLiveEvent<BillingFlowParams>()

    /** Each value is a product id whose subscription page should be opened in the store. */
    val openPlayStoreSubscriptionsEvent = SingleLiveEvent<String>()

    /**
     * Posts the billing flow for the offer of basePlanId. Nothing is bought while the product
     * details or that base plan are unknown. upDowngrade is only logged: replacing an owned plan
     * is not offered.
     */
    fun buyBasePlans(basePlanId: String, productId: String, upDowngrade: Boolean) {
        Timber.d("buyBasePlans: $basePlanId, $productId, upDowngrade:$upDowngrade")
        val productDetails = basicSubProductWithProductDetails.value
        if (productDetails == null || productDetails.productId != productId) {
            Timber.d("buyBasePlans: no product details for $productId")
            return
        }
        val offer = productDetails.subscriptionOfferDetails?.firstOrNull { it.basePlanId == basePlanId }
        if (offer == null) {
            Timber.d("buyBasePlans: no offer for $basePlanId")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offer.offerToken)
                        .build()
                )
            )
            .build()
        buyEvent.postValue(params)
    }
}

/**
 * A LiveData that hands each value to one observer once, so a screen that is recreated does not
 * act on an old event again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
