/*
 * Subscription screen where the user picks a yearly, monthly or weekly base plan by tapping a row,
 * which shows only that row's selection mark. The subscribe button then buys the plan whose mark
 * is showing. Prices come from product details observed on BillingViewModel. Purchase requests
 * come back from the view model as an event, which the application's shared BillingClientLifecycle
 * turns into a Play billing flow.
 */
package com.hf.lockapp.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.base.BaseActivity
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivitySubBinding
import com.hf.lockapp.gpbl.BillingClientLifecycle
import timber.log.Timber

class SubActivity:BaseActivity<ActivitySubBinding>() ,View.OnClickListener {
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    /**
     * String.format fills in the product id first, then the package name.
     */
    private val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL : String = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
    override fun getLayoutId(): Int {
        return R.layout.activity_sub
    }

    private fun initListener() {
        binding.llYear.setOnClickListener(this)
        binding.llMonth.setOnClickListener(this)
        binding.llWeek.setOnClickListener(this)
        binding.tvSub.setOnClickListener(this)
    }

    override fun initData() {
        initListener()
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        setSupportActionBar(binding.includeTitle.toolbar)
        // The toolbar title is blanked so only the custom title text shows, and the up arrow
        // closes the screen.
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }
        binding.includeTitle.toolbar.setNavigationOnClickListener { finish() }
        binding.includeTitle.textTitle.text = getString(R.string.sub)

        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // The billing client belongs to the application object; adding it as an observer gives it
        // this activity's lifecycle events.
        billingClientLifecycle = (this.application as BigLockVaultApp).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)
        // Each offer's base plan id picks which price label to fill, using the first pricing
        // phase's formatted price. For example, the month id sets tvPrice. Offers with any other
        // id are ignored.
        billingViewModel.basicSubProductWithProductDetails.observe(this) { productDetails ->
            productDetails?.subscriptionOfferDetails!!.forEach {
                when(it.basePlanId){
                    "android-applock-security-base-month-id" ->{
                        val formattedPrice = it.pricingPhases.pricingPhaseList[0].formattedPrice
                        binding.tvPrice.text = formattedPrice
                        Timber.d("formattedPrice:$formattedPrice")
                    }
                    "android-applock-security-base-year-id" ->{
                        val formattedPrice = it.pricingPhases.pricingPhaseList[0].formattedPrice
                        binding.tvPriceYear.text = formattedPrice
                        Timber.d("formattedPrice:$formattedPrice")
                    }
                    "android-applock-security-base-week-id" ->{
                        val formattedPrice = it.pricingPhases.pricingPhaseList[0].formattedPrice
                        binding.tvPriceWeek.text = formattedPrice
                        Timber.d("formattedPrice:$formattedPrice")
                    }
                }
            }
        }

        // Each buy event launches the billing flow with this activity as the host.
        billingViewModel.buyEvent.observe(this) { billingFlowParams ->
            billingClientLifecycle.launchBillingFlow(this, billingFlowParams)
        }
        // Open the subscription settings screen of the given product on the user's device.
        billingViewModel.openPlayStoreSubscriptionsEvent.observe(this) { productId ->
            val url = java.lang.String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, productId, packageName)
            // The deep link opens in whichever app handles ACTION_VIEW for that URL.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    }

    /**
     * The year mark is checked first, then the month mark, and weekly is the fallback. If no row
     * has been tapped, the plan bought depends on which marks the layout shows at start. isShown
     * also needs every ancestor view to be visible.
     */
    fun makePurchase() {
        // Buy the base plan whose selection mark is shown.

        when (binding.ivYear.isShown) {
            true -> {
                billingViewModel.buyBasePlans("android-applock-security-base-year-id", "android_applock_security_id", false)
            }
            false -> {
                when(binding.ivMonth.isShown){
                    true -> {
                        billingViewModel.buyBasePlans("android-applock-security-base-month-id", "android_applock_security_id", false)
                    }
                    false -> {
                        billingViewModel.buyBasePlans("android-applock-security-base-week-id", "android_applock_security_id", false)
                    }
                }

            }
        }
    }

    /**
     * Each row tap leaves exactly one mark visible, so makePurchase finds a single selected plan.
     * Tapping the subscribe text starts the purchase. A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_year -> {
                binding.ivYear.isVisible = true
                binding.ivMonth.isVisible = false
                binding.ivWeek.isVisible = false
            }

            R.id.ll_month -> {
                binding.ivYear.isVisible = false
                binding.ivWeek.isVisible = false
                binding.ivMonth.isVisible = true
            }
            R.id.ll_week -> {
                binding.ivYear.isVisible = false
                binding.ivMonth.isVisible = false
                binding.ivWeek.isVisible = true
            }

            R.id.tv_sub -> {
                makePurchase()
            }
        }
    }
}
