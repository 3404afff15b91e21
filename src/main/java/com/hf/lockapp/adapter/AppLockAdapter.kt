/*
 * Binds an AppWrapper row the same way AppAdapter does, except for the button, which gets a green
 * background, green text and the unlock label. Every row gets this same button styling whatever
 * the item holds.
 */
package com.hf.lockapp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hf.lockapp.R
import com.hf.lockapp.bean.AppWrapper

class AppLockAdapter(layoutResId: Int) : BaseQuickAdapter<AppWrapper, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: AppWrapper) {
        holder.setText(R.id.app_title, item.appName)
        // The subtitle is system_app when isSystemApp is true, otherwise data_app.
        holder.setText(
            R.id.app_subtitle,
            if (item.isSystemApp) context.getString(R.string.system_app) else context.getString(R.string.data_app)
        )
        holder.setImageDrawable(R.id.app_icon, item.appIcon)
        holder.setBackgroundResource(R.id.tv_app_lock, R.drawable.bg_tv_green)
        holder.setTextColor(R.id.tv_app_lock, context.getColor(R.color.color_green))
        holder.setText(R.id.tv_app_lock, context.getString(R.string.unlock))
    }

}
