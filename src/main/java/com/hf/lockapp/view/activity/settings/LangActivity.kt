/*
 * Shows a language picker: a fixed list of language labels, read from string resources, is
 * rendered as rows of a vertical RecyclerView through LanAdapter. A toolbar with a back arrow
 * closes the screen. initData fills lanList and initViewsAndEvents hands that same list to the
 * adapter, so the list is expected to be filled before the views are set up; nothing here notifies
 * the adapter of later changes.
 */
package com.hf.lockapp.view.activity.settings

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.adapter.LanAdapter
import com.hf.lockapp.bean.Lang
import com.hf.lockapp.databinding.ActivityLangBinding

/**
 * 语言
 */
class LangActivity : BaseActivity<ActivityLangBinding>() {
    /**
     * Stays null until initViewsAndEvents creates it, so any code reading it earlier has to handle
     * null.
     */
    var adapter: LanAdapter? = null
    /**
     * One Lang per row, in display order, with the automatic option at index 0. Entries are only
     * appended and never cleared here, so a second initData call would list every language twice.
     */
    private val lanList: ArrayList<Lang> = ArrayList<Lang>()

    /**
     * Layout that BaseActivity inflates into the ActivityLangBinding used as binding below.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_lang
    }

    /**
     * Adds 78 entries, from the automatic option through the last language, and their order is the
     * row order the adapter shows. Each label comes from getString at call time, so the labels
     * follow the resource locale active when this runs, not the language a row stands for.
     */
    override fun initData() {
        lanList.add(Lang(getString(R.string.lang_auto)))
        lanList.add(Lang(getString(R.string.lang_english)))
        lanList.add(Lang(getString(R.string.simplified_chinese)))
        lanList.add(Lang(getString(R.string.traditional_chinese)))
        lanList.add(Lang(getString(R.string.lang_de)))
        lanList.add(Lang(getString(R.string.lang_ja)))
        lanList.add(Lang(getString(R.string.lang_fr)))
        lanList.add(Lang(getString(R.string.lang_it)))
        lanList.add(Lang(getString(R.string.lang_es)))
        lanList.add(Lang(getString(R.string.lang_af)))
        lanList.add(Lang(getString(R.string.lang_or)))
        lanList.add(Lang(getString(R.string.lang_am)))
        lanList.add(Lang(getString(R.string.lang_ar)))
        lanList.add(Lang(getString(R.string.lang_as)))
        lanList.add(Lang(getString(R.string.lang_az)))
        lanList.add(Lang(getString(R.string.lang_be)))
        lanList.add(Lang(getString(R.string.lang_bg)))
        lanList.add(Lang(getString(R.string.lang_bn)))
        lanList.add(Lang(getString(R.string.lang_bs)))
        lanList.add(Lang(getString(R.string.lang_ca)))
        lanList.add(Lang(getString(R.string.lang_cs)))
        lanList.add(Lang(getString(R.string.lang_da)))
        lanList.add(Lang(getString(R.string.lang_el)))
        lanList.add(Lang(getString(R.string.lang_et)))
        lanList.add(Lang(getString(R.string.lang_eu)))
        lanList.add(Lang(getString(R.string.lang_fa)))
        lanList.add(Lang(getString(R.string.lang_fi)))
        lanList.add(Lang(getString(R.string.lang_gl)))
        lanList.add(Lang(getString(R.string.lang_gu)))
        lanList.add(Lang(getString(R.string.lang_ha)))
        lanList.add(Lang(getString(R.string.lang_hr)))
        lanList.add(Lang(getString(R.string.lang_hi)))
        lanList.add(Lang(getString(R.string.lang_hu)))
        lanList.add(Lang(getString(R.string.lang_hy)))
        lanList.add(Lang(getString(R.string.lang_in)))
        lanList.add(Lang(getString(R.string.lang_is)))
        lanList.add(Lang(getString(R.string.lang_iw)))
        lanList.add(Lang(getString(R.string.lang_kk)))
        lanList.add(Lang(getString(R.string.lang_km)))
        lanList.add(Lang(getString(R.string.lang_kn)))
        lanList.add(Lang(getString(R.string.lang_ko)))
        lanList.add(Lang(getString(R.string.lang_ky)))
        lanList.add(Lang(getString(R.string.lang_lt)))
        lanList.add(Lang(getString(R.string.lang_lo)))
        lanList.add(Lang(getString(R.string.lang_lv)))
        lanList.add(Lang(getString(R.string.lang_lb)))
        lanList.add(Lang(getString(R.string.lang_mk)))
        lanList.add(Lang(getString(R.string.lang_ml)))
        lanList.add(Lang(getString(R.string.lang_mn)))
        lanList.add(Lang(getString(R.string.lang_mr)))
        lanList.add(Lang(getString(R.string.lang_ms)))
        lanList.add(Lang(getString(R.string.lang_my)))
        lanList.add(Lang(getString(R.string.lang_mt)))
        lanList.add(Lang(getString(R.string.lang_nb)))
        lanList.add(Lang(getString(R.string.lang_ne)))
        lanList.add(Lang(getString(R.string.lang_nl)))
        lanList.add(Lang(getString(R.string.lang_pa)))
        lanList.add(Lang(getString(R.string.lang_pl)))
        lanList.add(Lang(getString(R.string.lang_pt)))
        lanList.add(Lang(getString(R.string.lang_ro)))
        lanList.add(Lang(getString(R.string.lang_ru)))
        lanList.add(Lang(getString(R.string.lang_si)))
        lanList.add(Lang(getString(R.string.lang_sk)))
        lanList.add(Lang(getString(R.string.lang_sl)))
        lanList.add(Lang(getString(R.string.lang_sq)))
        lanList.add(Lang(getString(R.string.lang_sr)))
        lanList.add(Lang(getString(R.string.lang_sv)))
        lanList.add(Lang(getString(R.string.lang_sw)))
        lanList.add(Lang(getString(R.string.lang_ta)))
        lanList.add(Lang(getString(R.string.lang_te)))
        lanList.add(Lang(getString(R.string.lang_th)))
        lanList.add(Lang(getString(R.string.lang_tl)))
        lanList.add(Lang(getString(R.string.lang_tr)))
        lanList.add(Lang(getString(R.string.lang_uk)))
        lanList.add(Lang(getString(R.string.lang_ur)))
        lanList.add(Lang(getString(R.string.lang_uz)))
        lanList.add(Lang(getString(R.string.lang_vi)))
        lanList.add(Lang(getString(R.string.lang_zu)))
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        /** 标题栏  */
        setSupportActionBar(binding.toolbarBinding.toolbar)
        // supportActionBar is only non-null after setSupportActionBar above, hence that call comes
        // first.
        val actionBar: ActionBar? = supportActionBar
        actionBar?.let {
            // Home-as-up is still enabled on the next line, which is what makes the toolbar draw
            // the navigation arrow handled below.
            it.setHomeButtonEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            // The built-in title is blanked because the text is shown in the toolbar binding's own
            // title view instead.
            it.setTitle("")
        }
        // Tapping the arrow just closes this activity; no selection is returned from here.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbarBinding.title.text = getString(R.string.lanchoose)


        // The adapter gets lanList itself, the list filled in initData.
        adapter = LanAdapter(lanList)
        // Turning off motion event splitting stops touches from being sent to two children at
        // once, so two fingers cannot press two language rows together.
        binding.langList.setMotionEventSplittingEnabled(false)
        // A default LinearLayoutManager lays the rows out vertically, one language per row.
        binding.langList.layoutManager = LinearLayoutManager(this)
        binding.langList.adapter = adapter
    }
}
