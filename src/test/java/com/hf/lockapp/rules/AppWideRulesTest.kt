package com.hf.lockapp.rules

import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.DataBinderMapperImpl
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.databinding.ActivitySplashBinding
import com.util.LangUtil
import com.util.saveLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Rules every screen rests on: the chosen language and the binding mapper. */
@RunWith(RobolectricTestRunner::class)
class AppWideRulesTest {
    private lateinit var app: BigLockVaultApp

    @Before
    fun start() {
        app = TestSupport.startApp()
    }

    @Test
    fun languageIndexPicksTheLocaleAndZeroOrUnknownFollowTheSystem() {
        val before = LocaleList.getDefault()
        try {
            LocaleList.setDefault(LocaleList(Locale.KOREA))
            val lang = LangUtil.instance
            lang.saveSystemCurrentLanguage(app)
            val expected = mapOf(
                0 to Locale.KOREA, 1 to Locale.ENGLISH, 4 to Locale.GERMAN, 8 to Locale("es", "ES"),
                77 to Locale("zu", "ZU"), 78 to Locale.KOREA
            )
            for ((index, locale) in expected) {
                saveLanguage = index
                assertEquals("index $index", locale, lang.getLanguageLocale(app))
            }
            saveLanguage = 4
            assertEquals(Locale.GERMAN, lang.attachBaseContext(app).resources.configuration.locales[0])
        } finally {
            LocaleList.setDefault(before)
            LangUtil.instance.saveSystemCurrentLanguage(app)
        }
    }

    @Test
    fun mapperBindsItsOwnTaggedLayoutsAndPassesOnUnknownOnes() {
        val mapper = DataBinderMapperImpl()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        fun splashRoot() = inflater.inflate(R.layout.activity_splash, null)

        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, splashRoot(), R.layout.activity_unlock) }
        assertNull(mapper.getDataBinder(null, splashRoot(), R.layout.app_item))
        val root = splashRoot()
        val binding = mapper.getDataBinder(null, root, R.layout.activity_splash) as ActivitySplashBinding
        assertSame(root.findViewById<View>(R.id.app_name), binding.appName)

        assertEquals(R.layout.activity_splash, mapper.getLayoutId("layout/activity_splash_0"))
        assertEquals(0, mapper.getLayoutId("layout/activity_splash_1"))
        assertEquals(0, mapper.getLayoutId(null))
    }
}
