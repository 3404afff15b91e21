/*
 * Binds FileAlias rows, showing the name, the value from TimeUtils.d for the item's time, and an
 * icon picked by type. Type 1024 items get a fixed icon chosen from the ending of their path, and
 * type 768 gets the audio icon. Any other type has its path loaded as an image by Glide, with a
 * camera placeholder. Taps on tv_dir_unlock reach the adapter's child-click listener.
 */
package com.hf.lockapp.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hf.lockapp.R
import com.hf.lockapp.bean.FileAlias
import com.util.TimeUtils
import timber.log.Timber

class FileAdapter(layoutResId: Int) : BaseQuickAdapter<FileAlias, BaseViewHolder>(layoutResId) {
    init {
        // Registering this id lets the host's item-child-click listener receive taps on the unlock
        // view.
        addChildClickViewIds(R.id.tv_dir_unlock)
    }
    override fun convert(holder: BaseViewHolder, item: FileAlias) {
        holder.setText(R.id.tv_dir_name, item.name)
        holder.setText(R.id.tv_create_time, TimeUtils.d(item.time))
        val options = RequestOptions()
        val view = holder.getView<ImageView>(R.id.iv_dir_icon)
        Timber.d("item.path:"+item.path)
        // Endings are matched case-sensitively and without a dot, so "a.PDF" falls through to the
        // generic file icon. "b.xlsx" needs its own check because it does not end in "xls". The
        // path must be non-null here or !! throws.
        if (item.type==1024){
            if (item.path!!.endsWith("xls") || item.path!!.endsWith("xlsx")){
                view.setImageResource(R.drawable.vw_ic_excel)
            }else if (item.path!!.endsWith("doc") || item.path!!.endsWith("docx")){
                view.setImageResource(R.drawable.vw_ic_word)
            }else if (item.path!!.endsWith("ppt") || item.path!!.endsWith("pptx")){
                view.setImageResource(R.drawable.vw_ic_ppt)
            } else if (item.path!!.endsWith("pdf")){
                view.setImageResource(R.drawable.vw_ic_pdf)
            } else if (item.path!!.endsWith("txt")){
                view.setImageResource(R.drawable.vw_ic_txt)
            }else{
                view.setImageResource(R.drawable.vw_ic_file)
            }
        }else if (item.type==768){
            view.setImageResource(R.drawable.vw_ic_audio)
        } else{
            // Other media types get a thumbnail loaded by Glide
            Glide.with(context).load(item.path)
                .apply(options.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.vw_ic_video_camera)
                .into(view)
        }


    }
}
