/*
 * Lists Lang names. Tapping one passes that row's position to LangUtil.updateLanguage, then starts
 * MainActivity with flags that clear the existing task.
 */
package com.hf.lockapp.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hf.lockapp.R
import com.hf.lockapp.bean.Lang
import com.hf.lockapp.view.activity.MainActivity
import com.util.LangUtil
import com.util.setOnShakeProofClickListener
import timber.log.Timber

class LanAdapter(data: MutableList<Lang>) : BaseQuickAdapter<Lang, BaseViewHolder>(R.layout.lan_item, data) {
    /**
     * This is the position of the last tapped row and stays 0 until a tap. It is read from
     * layoutPosition at click time, so data order decides the index sent, e.g. tapping the third
     * row passes 2.
     */
    var selectedLanguage = 0
    override fun convert(helper: BaseViewHolder, item: Lang) {
        helper.setText(R.id.tv_name, item.name)
        helper.getView<View>(R.id.tv_name).setOnShakeProofClickListener {
                   selectedLanguage = helper.layoutPosition
            Timber.d("Language:" + item.name + ",selectedLanguage:"+selectedLanguage)
                val languageUtil = LangUtil.instance
                languageUtil.updateLanguage(context, selectedLanguage)
                var intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
        }
    }
}
