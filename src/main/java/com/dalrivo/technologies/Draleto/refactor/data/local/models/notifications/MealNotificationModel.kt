/*
 * Holds one meal reminder as a fixed uid with a time of day and an on/off flag, and maps that uid
 * to the other keys paired with it: a meal index, a lowercase meal name, an alarm request code and
 * a display title. The companion builders create each of the five default reminders from a
 * country-to-meal-times map, falling back to the "Other" entry and then to hard-coded hours.
 * fetchNotificationCalendarToday keeps only the hour and minute of time and moves them onto the
 * current day. The request code links a reminder to the broadcast PendingIntent that
 * validateIfMealAlarmIsSet looks up.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.CountryMealTimes
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * uid is expected to be one of the five names in the comment below; every lookup in this class
 * returns a fallback for any other value instead of throwing.
 */
data class MealNotificationModel(
    val uid: String,
    //uid names -> BREAKFAST,MIDMORNING,LUNCH,MIDAFTERNOON,DINNER
    var time: Date,
    var isEnabled: Boolean
) : Serializable {
    // Meal ids: 0 breakfast, 1 mid-morning, 2 lunch, 3 mid-afternoon, 4 dinner
    fun fetchMealIdByNotificationId(): Int {
        // For the five known uids the index is always one less than the request code from
        // fetchMealNotificationIdByMealUID, e.g. LUNCH gives 2 here and 3 there.
        return when(uid){
            "BREAKFAST"-> 0
            "DINNER"-> 4
            "LUNCH" -> 2
            "MIDAFTERNOON" -> 3
            "MIDMORNING" -> 1
            else -> {
                // An unknown uid is treated as breakfast here.
                0
            }
        }
    }

    /**
     * The two snack meals come back with an underscore (mid_morning, mid_afternoon), unlike their
     * uids (MIDMORNING, MIDAFTERNOON), so the uid cannot simply be lowercased to get this name.
     */
    fun fetchMealIdNameNotificationId(): String {
        return when(uid){
            "BREAKFAST"-> "breakfast"
            "DINNER"-> "dinner"
            "LUNCH" -> "lunch"
            "MIDAFTERNOON" -> "mid_afternoon"
            "MIDMORNING" -> "mid_morning"
            else -> {
                "breakfast"
            }
        }
    }

    // Request code of the meal's alarm
    fun fetchMealNotificationIdByMealUID(): Int{
        // These codes, 1 to 5, are passed to PendingIntent.getBroadcast in
        // validateIfMealAlarmIsSet, and together with the intent they pick out one alarm per meal,
        // so each meal needs its own code.
        return when(uid){
            "BREAKFAST" -> 1
            "MIDMORNING" -> 2
            "LUNCH" -> 3
            "MIDAFTERNOON" -> 4
            "DINNER" -> 5
            else ->{
                // Any other uid gets 3, the same code as LUNCH, even though the two lookups above
                // give breakfast values for it.
                3
            }
        }
    }

    /**
     * Projects the stored hour and minute onto today, whatever day time was saved on. E.g. a time
     * saved as 07:30 on an earlier day, read at 15:42:10 today, gives today at 07:30:10, because
     * seconds and milliseconds come from the current moment and are not reset. The result can
     * already be in the past.
     */
    fun fetchNotificationCalendarToday(): Calendar{
        val a = Calendar.getInstance()
        a.time = time
        Log.d("calendarMealNotificaiton",""+a.time.toString())

        val b = Calendar.getInstance()
        b.time = Date() // Set today's date
        // Set the same hour and minute from Calendar 'a' to Calendar 'b'
        b.set(Calendar.HOUR_OF_DAY, a.get(Calendar.HOUR_OF_DAY))
        b.set(Calendar.MINUTE, a.get(Calendar.MINUTE))
        Log.d("newCalendar",""+b.time.toString())
        return b
    }

    companion object{
        /**
         * All five builders follow the same steps and differ only in the uid, the meal field they
         * read, the fallback hour (8, 11, 13, 17, 20) and isEnabled.
         */
        fun getBreakfastNotificationWithDefaultValues(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ):MealNotificationModel{
            // The first lookup uses country, or "Other" when country is null. If that entry is
            // missing, "Other" is tried. If it is still null, or its breakfast field is null,
            // 08:00 is used. E.g. a country missing from the map gets the "Other" times, and a
            // null map gets 08:00.
            val countryTimes = mealTimesMap?.get(country?: "Other") ?: mealTimesMap?.get("Other")
            val hour = countryTimes?.breakfast?.hour ?: 8
            val minute = countryTimes?.breakfast?.minute ?: 0
            // The date stays the current day. Only hour, minute and second are set, so
            // milliseconds keep their current value.
            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            val date = c.time
            return MealNotificationModel(
                uid = "BREAKFAST",
                time =  date,
                isEnabled = true
            )
        }
        fun getMidMorningNotificationWithDefaultValues(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ):MealNotificationModel{
            val countryTimes = mealTimesMap?.get(country?: "Other") ?: mealTimesMap?.get("Other")
            val hour = countryTimes?.midmorning?.hour ?: 11
            val minute = countryTimes?.midmorning?.minute ?: 0
            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            val date = c.time
            return MealNotificationModel(
                uid = "MIDMORNING",
                time =  date,
                isEnabled = true
            )
        }
        fun getLunchNotificationWithDefaultValues(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ):MealNotificationModel{
            val countryTimes = mealTimesMap?.get(country?: "Other") ?: mealTimesMap?.get("Other")
            val hour = countryTimes?.lunch?.hour ?: 13
            val minute = countryTimes?.lunch?.minute ?: 0

            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            val date = c.time
            return MealNotificationModel(
                uid = "LUNCH",
                time =  date,
                isEnabled = true
            )
        }
        fun getMidAfternoonNotificationWithDefaultValues(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ):MealNotificationModel{
            val countryTimes = mealTimesMap?.get(country?: "Other") ?: mealTimesMap?.get("Other")
            val hour = countryTimes?.midAfternoon?.hour ?: 17
            val minute = countryTimes?.midAfternoon?.minute ?: 0
            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            val date = c.time
            // Unlike the other four defaults, mid-afternoon starts disabled.
            return MealNotificationModel(
                uid = "MIDAFTERNOON",
                time =  date,
                isEnabled = false
            )
        }
        fun getDinnerNotificationWithDefaultValues(
            mealTimesMap: HashMap<String, CountryMealTimes>?, country: String?
        ):MealNotificationModel{
            val countryTimes = mealTimesMap?.get(country?: "Other") ?: mealTimesMap?.get("Other")
            val hour = countryTimes?.dinner?.hour ?: 20
            val minute = countryTimes?.dinner?.minute ?: 0
            val c: Calendar = Calendar.getInstance(Locale.getDefault())
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            val date = c.time
            return MealNotificationModel(
                uid = "DINNER",
                time =  date,
                isEnabled = true
            )
        }
    }

    /**
     * Checks whether a broadcast PendingIntent already exists for this meal's request code and an
     * intent aimed at Noti. With FLAG_NO_CREATE, getBroadcast returns null instead of creating
     * one. The match depends on the request code and the intent's component, not on extras, so
     * this intent must be built like the one used when the alarm was set.
     */
    fun validateIfMealAlarmIsSet(context: Context): Boolean {
        val intent = Intent(context, Noti::class.java)
        val mealNotificationId = fetchMealNotificationIdByMealUID()
        val alarmIsSet =  (PendingIntent.getBroadcast(context, mealNotificationId, intent, PendingIntent.FLAG_NO_CREATE) != null)
        println("Is AlarmUp ID:$mealNotificationId -> ${alarmIsSet}")
        return alarmIsSet
    }

    /**
     * The snack meals take their names from MealType with meal ids 3 and 1, which match
     * fetchMealIdByNotificationId. The main meals use fixed string resources. Each name is
     * followed by a space and the in_recipe string. Any other uid returns a fixed literal that is
     * not a string resource.
     */
    fun fetchTitleInRecipe(context: Context, user: User): String{
        return when(uid){
            "MIDAFTERNOON" -> MealType.fetchMealNameWithSelectedLanguage(context, user, 3) + " " + context.getString(R.string.in_recipe)
            "MIDMORNING" -> MealType.fetchMealNameWithSelectedLanguage(context, user, 1) + " " + context.getString(R.string.in_recipe)
            "LUNCH" -> context.getString(R.string.my_lunch) + " " + context.getString(R.string.in_recipe)
            "BREAKFAST" -> context.getString(R.string.my_breakfast) + " " + context.getString(R.string.in_recipe)
            "DINNER" -> context.getString(R.string.my_dinner) + " " + context.getString(R.string.in_recipe)
            else -> "Desayuno Para Ti"
        }
    }

}
