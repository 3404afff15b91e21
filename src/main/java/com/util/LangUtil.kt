/*
 * Picks a Locale from the integer language index saveLanguage and applies it to an Android
 * Context, with a separate path for API 24 and up. attachBaseContext sends newer devices to
 * updateResources, which returns a new configuration context. Older devices go to
 * setConfiguration, which changes the application's shared Resources in place. mCurrentSystemLocal
 * backs index 0 and any unknown index. It stays English until saveSystemCurrentLanguage records
 * the system locale, so that call should come before such a lookup. updateLanguage stores a new
 * index and then reapplies it.
 */
package com.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import timber.log.Timber

class LangUtil private constructor() {

    companion object {
        private const val TAG = "LangUtil"

        /**
         * Lives in the companion, so one value is shared by every caller of the single instance.
         */
        private var mCurrentSystemLocal: Locale = Locale.ENGLISH

        /**
         * Created on first access under a lock, so concurrent first calls still get one object.
         */
        val instance: LangUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LangUtil()
        }
    }

    /**
     * On API 24+ the caller gets a new context and must use it. Below that, the application
     * resources are changed and the same context is returned.
     */
    fun attachBaseContext(context: Context): Context =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context)
        } else {
            instance.setConfiguration(context)
            context
        }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context): Context {
        val configuration = context.resources.configuration

        // Both branches resolve the locale through getLanguageLocale, so they agree on the
        // index-to-locale mapping.
        val locale = instance.getLanguageLocale(context)
        Timber.d("getLanguage \${getLanguage(locale)}")

        val localeList = LocaleList(locale)
        // Sets the process-wide default list, not only this context's, so later default-locale
        // lookups also follow the chosen language.
        LocaleList.setDefault(localeList)

        configuration.setLocales(localeList)
        configuration.setLocale(locale)

        // The passed-in context keeps its old configuration; only the returned context carries the
        // new locale.
        return context.createConfigurationContext(configuration)
    }

    /**
     * The context argument is not read. Examples: 2 gives SIMPLIFIED_CHINESE, 8 gives es_ES, and
     * 0, a negative value or anything above 77 gives mCurrentSystemLocal.
     */
    fun getLanguageLocale(context: Context?): Locale {
        val locale = when (saveLanguage) {
            // 系统默认语言
            0 -> mCurrentSystemLocal
            1 -> Locale.ENGLISH
            2 -> Locale.SIMPLIFIED_CHINESE
            3 -> Locale.TRADITIONAL_CHINESE
            4 -> Locale.GERMAN
            5 -> Locale.JAPANESE
            6 -> Locale.FRANCE
            7 -> Locale.ITALIAN
            // From here on, each locale takes its country code from the upper-cased language code,
            // for example index 40 "ko" becomes ko_KO.
            8 -> Locale("es", "ES")
            9 -> Locale("af", "AF")
            10 -> Locale("or", "OR")
            11 -> Locale("am", "AM")
            12 -> Locale("ar", "AR")
            13 -> Locale("as", "AS")
            14 -> Locale("az", "AZ")
            15 -> Locale("be", "BE")
            16 -> Locale("bg", "BG")
            17 -> Locale("bn", "BN")
            18 -> Locale("bs", "BS")
            19 -> Locale("ca", "CA")
            20 -> Locale("cs", "CS")
            21 -> Locale("da", "DA")
            22 -> Locale("el", "EL")
            23 -> Locale("et", "ET")
            24 -> Locale("eu", "EU")
            25 -> Locale("fa", "FA")
            26 -> Locale("fi", "FI")
            27 -> Locale("gl", "GL")
            28 -> Locale("gu", "GU")
            29 -> Locale("ha", "HA")
            30 -> Locale("hr", "HR")
            31 -> Locale("hi", "HI")
            32 -> Locale("hu", "HU")
            33 -> Locale("hy", "HY")
            34 -> Locale("in", "IN")
            35 -> Locale("is", "IS")
            36 -> Locale("iw", "IW")
            37 -> Locale("kk", "KK")
            38 -> Locale("km", "KM")
            39 -> Locale("kn", "KN")
            40 -> Locale("ko", "KO")
            41 -> Locale("ky", "KY")
            42 -> Locale("lt", "LT")
            43 -> Locale("lo", "LO")
            44 -> Locale("lv", "LV")
            45 -> Locale("lb", "LB")
            46 -> Locale("mk", "MK")
            47 -> Locale("ml", "ML")
            48 -> Locale("mn", "MN")
            49 -> Locale("mr", "MR")
            50 -> Locale("ms", "MS")
            51 -> Locale("my", "MY")
            52 -> Locale("mt", "MT")
            53 -> Locale("nb", "NB")
            54 -> Locale("ne", "NE")
            55 -> Locale("nl", "NL")
            56 -> Locale("pa", "PA")
            57 -> Locale("pl", "PL")
            58 -> Locale("pt", "PT")
            59 -> Locale("ro", "RO")
            60 -> Locale("ru", "RU")
            61 -> Locale("si", "SI")
            62 -> Locale("sk", "SK")
            63 -> Locale("sl", "SL")
            64 -> Locale("sq", "SQ")
            65 -> Locale("sr", "SR")
            66 -> Locale("sv", "SV")
            67 -> Locale("sw", "SW")
            68 -> Locale("ta", "TA")
            69 -> Locale("te", "TE")
            70 -> Locale("th", "TH")
            71 -> Locale("tl", "TL")
            72 -> Locale("tr", "TR")
            73 -> Locale("uk", "UK")
            74 -> Locale("ur", "UR")
            75 -> Locale("uz", "UZ")
            76 -> Locale("vi", "VI")
            77 -> Locale("zu", "ZU")

            else -> mCurrentSystemLocal

        }
        return locale
    }


    /**
     * 记录系统默认语言
     */
    fun saveSystemCurrentLanguage(context: Context?) {
        // On API 24+ this takes the first, highest-priority entry of the default list. The context
        // argument is not used.
        mCurrentSystemLocal =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val list = LocaleList.getDefault()
                list.get(0)
            } else {
                Locale.getDefault()
            }
    }

    /**
     * Applies the saved language locale to the default locale and to the
     * resources of the application context.
     */
    fun setConfiguration(context: Context?) {
        // A null context returns early, before the default locale or any resources are touched.
        if (context == null) {
            Timber.d("No context, LangUtil will not work!")
            return
        }
        val appContext = context.applicationContext

        Timber.d("setConfiguration $context")
        val locale = getLanguageLocale(appContext)
        // Changes the JVM-wide default locale, which affects formatting anywhere that uses
        // Locale.getDefault.
        Locale.setDefault(locale)

        val configuration = appContext.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)

        val resources = appContext.resources
        // Writing into the application's Resources makes later string lookups through appContext
        // use the new language.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun updateLanguage(context: Context?, languageType: Int) {
        // The index must be stored first because setConfiguration reads it back through
        // getLanguageLocale.
        saveLanguage = languageType
        setConfiguration(context)
    }

}
