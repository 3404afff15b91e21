/*
 * Shows a guide overlay pointing at the tipme view in activity_tips. The guide uses
 * activity_perm_tip as its content, placed to the left-bottom of the target with a rectangular
 * highlight. Tapping the guide hides it and closes the screen. onResume picks the title text from
 * the tipType extra.
 */
package com.hf.lockapp.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hf.lockapp.R
import com.hf.lockapp.view.widget.GuideView
import timber.log.Timber

class PermTipActivity : AppCompatActivity() {
    var tipme: TextView? = null
    private var guideView: GuideView? = null
    var view: View? = null
    var tv_tip_title: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips)
        // Inflated without a parent because GuideView takes it as the custom guide content rather
        // than adding it to this layout.
        view = getLayoutInflater().inflate(R.layout.activity_perm_tip, null)

        tv_tip_title = view!!.findViewById(R.id.tv_tip_title)
        tipme = findViewById<TextView>(R.id.tipme)
        guideView = GuideView.Builder
            .newInstance(this)
            .setTargetView(tipme)
            .setCustomGuideView(view)
            .setDirction(GuideView.Direction.LEFT_BOTTOM)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setOnclickListener(object : GuideView.OnClickCallback {
                override fun onClickedGuideView() {
                    guideView!!.hide()
                    finish()
                }

            })
            .build()
        guideView!!.show()


    }

    override fun onResume() {
        super.onResume()
        val extras: Bundle? = intent.extras
        // Bundle.getInt returns 0 for a missing key, so an intent whose extras lack tipType ends
        // up with the type-0 title.
        var tipType: Int? = null
        if (extras != null) {
            tipType = extras.getInt("tipType")
        }
        Timber.d("tipType=$tipType")
        // Type 0 selects find_and_openlock and type 1 selects find_and_allowlock; null or any
        // other value keeps the layout's default title.
        if (tipType == null || tipType != 0) {
            if (tipType != null && tipType == 1) {
                tv_tip_title!!.setText(getString(R.string.find_and_allowlock))
            }
        } else {
            tv_tip_title!!.setText(getString(R.string.find_and_openlock))
        }

    }
}
