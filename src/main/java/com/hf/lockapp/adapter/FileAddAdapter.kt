/*
 * Binds LockItem entries, supplied at construction, to menu rows by setting the name text and the
 * icon from item.resId. Each bind logs the item name at error level before and after setting the
 * views.
 */
package com.hf.lockapp.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hf.lockapp.R
import com.hf.lockapp.bean.LockItem

class FileAddAdapter : BaseQuickAdapter<LockItem, BaseViewHolder> {
    constructor(layoutResId: Int, list: MutableList<LockItem>?) : super(layoutResId, list)
    override fun convert(holder: BaseViewHolder, item: LockItem) {
        Log.e("MenuAdapter","item.name:"+item.name)
        holder.setText(R.id.tv_menu_name, item.name)
        holder.getView<ImageView>(R.id.iv_menu_icon).setImageResource(item.resId)
        Log.e("MenuAdapter","name:"+item.name)
    }
}
