package app.meal

import app.helpers.AppHelper
import com.dalrivo.technologies.Draleto.R

/**
 * The countries that the app has its own food database and settings for. [code] is the ISO code
 * that `User.country` and the SIM country hold; [key] is the same code, as the per-country
 * tables key their entries.
 */
enum class AppConfig(val code: String, val labelRes: Int, val iconRes: Int) {
    Peru("PE", R.string.txt_peru, R.drawable.peru),
    Mexico("MX", R.string.txt_mexico, R.drawable.mexico),
    Chile("CL", R.string.txt_chile, -1),
    Spain("ES", R.string.txt_spain, -1),
    Colombia("CO", R.string.txt_colombia, -1),
    Ecuador("EC", R.string.txt_ecuador, -1),
    Argentina("AR", R.string.txt_argentina, -1),
    Uruguay("UY", R.string.txt_uruguay, -1),
    Paraguay("PY", R.string.txt_paraguay, -1),
    DominicanRepublic("DO", R.string.txt_dominicanrepublic, -1),
    CostaRica("CR", R.string.txt_costarica, -1),
    Panama("PA", R.string.txt_panama, -1),
    Cuba("CU", R.string.txt_cuba, -1),
    ElSalvador("SV", R.string.txt_elsalvador, -1),
    Guatemala("GT", R.string.txt_guatemala, -1),
    Honduras("HN", R.string.txt_honduras, -1),
    Nicaragua("NI", R.string.txt_nicaragua, -1),
    Bolivia("BO", R.string.txt_bolivia, -1),
    Venezuela("VE", R.string.txt_venezuela, -1),
    UnitedStates("US", R.string.txt_usa, -1),
    Canada("CA", R.string.txt_canada, -1),
    Australia("AU", R.string.txt_australia, -1);

    fun key(): String = code

    companion object {
        /** The helper whose locale the date formats use ([AppHelper.getLocale]); the others are the same. */
        @JvmField val helper: AppHelper = AppHelper(0)
        @JvmField val instance: AppHelper = helper
        @JvmField val current: AppHelper = helper
        @JvmField val locale: AppHelper = helper
        @JvmField val country: AppHelper = helper
        @JvmField val language: AppHelper = helper
        @JvmField val currentLanguage: AppHelper = helper
        @JvmField val appLanguage: AppHelper = helper
        @JvmField val selectedLocale: AppHelper = helper
        @JvmField val localeCode: AppHelper = helper

        /** The Spanish-speaking countries: their users get the Spanish app and food database. */
        @JvmField
        val countryCodes: List<String> = entries.filter { it !in listOf(UnitedStates, Canada, Australia) }.map { it.code }
        @JvmField val countries: List<String> = countryCodes

        /** The countries whose labels give salt rather than sodium. */
        @JvmStatic
        fun getEuropeanCountryCodes(): List<String> = AppHelper.europeanCountryCodes.toList()
        val europeanCountries: List<String> get() = getEuropeanCountryCodes()
        val config: Companion get() = this

        /** True for the countries whose labels give energy in kJ only. */
        @JvmStatic
        fun isRestrictedCountry(countryCode: String?): Boolean = countryCode?.uppercase() in listOf("AU", "NZ")

        /** Guess: the current time of the device clock (OnBoardingViewModel.fetchAppConfig reads it on IO). */
        @JvmStatic
        fun getTime(): java.util.Date = java.util.Date()
    }
}
