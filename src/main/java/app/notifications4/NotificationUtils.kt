/*
 * Holds stateless helpers for notification handling and Compose screens. They cover string lookups
 * from Android resources, numeric-id-to-name tables, text sizing that ignores the font-scale
 * setting, and compact K/M number formatting. The two id tables use separate numberings.
 * getNotificationTypeName maps local notification ids, and getNotificationCategory maps push
 * codes, reporting any unknown code to Crashlytics. The object keeps no state, so the helpers can
 * be called in any order.
 */
package app.notifications4

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.abs

object NotificationUtils {

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException before the ?: fallback to
     * item 0 is reached.
     */
    fun getStringArrayItem(index: Int, context: Context): String {
        val greetingsArray = context.resources.getStringArray(R.array.seasonal_greeting_messages)
        return greetingsArray[index] ?: greetingsArray[0]
    }

    /**
     * Returns the type name for a listed id, or null for any other id. Weight reminders span ids
     * 11–17 and measurement reminders span 150–156, each range sharing one name.
     */
    fun getNotificationTypeName(notificationId: Int): String? {
        return when (notificationId) {
            36 -> "setup_reminder"
            37 -> "aha_reminder"
            38 -> "follow_up"
            29 -> "teams_reminder"

            1 -> "breakfast"
            2 -> "midmorning"
            3 -> "lunch"
            4 -> "midafternoon"
            5 -> "dinner"

            39 -> "weekends"

            100 -> "water"

            in 11 until 18 -> "weight"

            in 150 until 157 -> "measurements"

            26 -> "streak"

            19 -> "offer_30_min_left"
            20 -> "offer_23_hour_left"

            28 -> "finish_register"

            30 -> "plan_sync_master_reminder"

            31 -> "user_with_gamification"

            32 -> "fasting_start_time_30_before"
            33 -> "fasting_start_time"
            34 -> "fasting_end_time"

            40 -> "referral_25_hour_after"
            53 -> "referral_25_hour_after_5$"

            41 -> "meal_plan_reminder_create"
            42 -> "meal_plan_reminder_empty"
            43 -> "meal_plan_review_shopping_list"

            44 -> "meal_plan_reminder_3_days_left"
            45 -> "meal_plan_reminder_2_days_left"
            46 -> "meal_plan_reminder_1_days_left"

            47 -> "meal_plan_reminder_3_days_before"
            48 -> "meal_plan_reminder_2_days_before"
            49 -> "meal_plan_reminder_1_days_before"

            52 -> "nps_notification"
            50 -> "free_trial"

            56 ->"daily_insight_notification"
            else -> {
                null
            }
        }
    }

    /**
     * Uses its own numbering, so 1 here is "teams_chat", not "breakfast". An unlisted code is
     * reported to Crashlytics, and then null is returned.
     */
    fun getNotificationCategory(notificationId: Int): String? {
        return when (notificationId) {
            1 -> "teams_chat"
            2 -> "shipped_product"
            3 -> "custom_notification"
            4 -> "teams_inactive_user"

            250 -> "qonversion_billing_retry"
            252 -> "qonversion_expired"

            300 -> "crisp"
            
            60 -> "firebase_promo"


            7 -> "plan_sync_join"
            8 -> "plan_sync_master_generate_day"


            5 -> "blog"
            11 -> "bottomSheet"
            13 -> "simple"
            14-> "openView"
            16 -> "redirect_to_specific_chat"
            17 -> "draleto_social_chat"
            18 -> "draleto_social"
            else -> {
                // The custom key is set before recordException so that the recorded
                // InconsistentData report carries the offending id.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("NOTIFICATION_ID_ERROR", notificationId.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(Failure.InconsistentData("NOTIFICATION_ID_ERROR"))
                null
            }
        }
    }

    /** The menu's name for [getNotificationTypeName]: a local notification's id as its open id. */
    fun getOpenId(notificationId: Int): String? = getNotificationTypeName(notificationId)

    /** The menu's name for [getNotificationCategory]: a data push's code as its "type_string". */
    fun getTypeString(notificationId: Int): String? = getNotificationCategory(notificationId)

    /**
     * Throws Resources.NotFoundException when id is not a string resource.
     */
    fun getStringResource(id: Int, context: Context): String {
        val string = context.getString(id)
        return string
    }

    /** [getStringResource] under the name the language spinner reads a name in a given locale by. */
    fun getString(id: Int, context: Context): String = getStringResource(id, context)

    /**
     * Must run inside composition because it reads LocalDensity.current. Dividing by fontScale
     * cancels the user's font setting: 14 at fontScale 1.3 becomes about 10.77 sp, which renders
     * like 14 at scale 1.
     */
    @Composable
    fun Int.toScaledSize(): TextUnit {
        val localDensityLocal = LocalDensity.current
        return (this / localDensityLocal.fontScale).sp
    }

    /** [toScaledSize] of [size] as the compiled screens call it, in [composer]'s composition. */
    @Suppress("UNCHECKED_CAST")
    fun toScaledSize(composer: Composer, size: Int): TextUnit =
        (@Composable { size.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0)

    /** [toScaledSize] under the name other screens give it. */
    fun textSize(composer: Composer, size: Int): TextUnit = toScaledSize(composer, size)

    /**
     * Prints values up to 999 as they are. Below a million it shows thousands with one truncated
     * decimal, and above that millions with one truncated decimal; a ".0" is dropped in both
     * cases. The sign is kept apart, and taking abs on a Long keeps Int.MIN_VALUE from
     * overflowing.
     */
    fun formatCompactNumber(number: Int): String {
        val absNumber = abs(number.toLong())
        val sign = if (number < 0) "-" else ""

        return when {
            absNumber <= 999 -> {
                "$sign$absNumber"
            }
            // 1250 → 12 → "1.2K"; 1999 truncates to "1.9K"; 5000 → 50 → "5K"; 999_999 → 9999 →
            // "999.9K".
            absNumber <= 999_999 -> {
                val kValue = absNumber / 100
                val intPart = kValue / 10
                val decimalPart = kValue % 10

                if (decimalPart == 0L) {
                    "${sign}${intPart}K"
                } else {
                    "${sign}${intPart}.${decimalPart}K"
                }
            }
            else -> {
                // 1_250_000 → 12 → "1.2M"; Int.MAX_VALUE, 2_147_483_647, → 21474 → "2147.4M".
                val mValue = absNumber / 100_000
                val intPart = mValue / 10
                val decimalPart = mValue % 10

                if (decimalPart == 0L) {
                    "${sign}${intPart}M"
                } else {
                    "${sign}${intPart}.${decimalPart}M"
                }
            }
        }
    }




    /** [toScaledSize] under the name the share options' labels (ShareItemContent) give it. */
    fun textFont(composer: Composer, size: Int): TextUnit = toScaledSize(composer, size)
}
