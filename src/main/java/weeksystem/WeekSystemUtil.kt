package weeksystem

import java.util.Calendar
import java.util.Locale

object WeekSystemUtil {
    /**
     * Guess: the ISO codes of the countries whose week starts on Monday, as the platform's
     * calendar data gives them (GamificationFragment picks the coupon date's locale by it).
     */
    val CountriesWeekFirstDay: List<String> by lazy {
        Locale.getISOCountries().filter { code ->
            Calendar.getInstance(Locale("", code)).firstDayOfWeek == Calendar.MONDAY
        }
    }
}
