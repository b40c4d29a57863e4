package app.dailyrecord2

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import java.util.Date
import app.widgets.RangeStatus
import nutrition.nutrients.NutrientRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import errors.ErrorMessage

/**
 * One of the DAO holders that DraletoDatabase lists for its type converters; it needs none. It
 * also holds the daily record helpers that the use cases share.
 */
object AppHelpers {

    /** The chart status of a nutrient's intake range (the nutrient charts' bar colours). */
    @JvmStatic
    fun toRangeStatus(range: NutrientRange): RangeStatus = range.toRangeStatus()

    /** The level label string of a vitamin's intake range. */
    @JvmStatic
    fun getLabelResId(range: NutrientRange): Int = range.labelRes

    /**
     * The record of the day of [date] from [dailyRecordRepository], created and stored when the
     * day has none: [dailyRecord] when the caller built it, else a default day of the signed-in
     * user (DailyRecordRepository2.generateDailyRecord). [reference] names the caller in the log.
     */
    suspend fun fetchDailyRecord(
        dailyRecordRepository: DailyRecordRepository2,
        date: Date,
        dailyRecord: DailyRecord? = null,
        reference: String = "",
    ): Response<ResponseDailyRecordGenerated> =
        dailyRecordRepository.generateDailyRecord(date, modalMeal = null, user = null, reason = reference, template = dailyRecord)

    /** The widgets' form of [fetchDailyRecord]: [uid] is always null (the signed-in user's day; its type also settles a positional null); [tagName] names the caller. */
    suspend fun fetchDailyRecord(dailyRecordRepository: DailyRecordRepository2, date: Date, uid: Nothing?, tagName: String) =
        fetchDailyRecord(dailyRecordRepository, date, reference = tagName)

    /**
     * Brings the history in line with [user]'s goals after they changed: the targets of the stored
     * records from [fromDate] to [endDate] (to the latest stored day when null) are set from the
     * goals (DailyRecordRepository2.applyUserTargets). With [fetch] the days are first brought
     * from the cloud; with [updateDailyRecord] each updated day is uploaded. True when a record
     * was updated.
     */
    suspend fun fetchHistory(
        dailyRecordRepository: DailyRecordRepository2,
        user: User,
        fromDate: Date,
        fetch: Boolean = false,
        endDate: Date? = null,
        updateDailyRecord: Boolean = false,
    ): Response<Boolean> =
        dailyRecordRepository.applyUserTargets(user, fromDate, endDate, fetch, upload = updateDailyRecord)

    /**
     * [fetchHistory] in the form DisableCalorieCyclingUseCase calls it after the user's calorie
     * cycling changed: the records from [date] to [yesterditoday] get [user]'s new targets, fetched
     * from the cloud first when [isNetworkAvailable]. Guess: [isPremium] and [shouldReset] change
     * nothing here (CalorieCyclingDisabler makes the same update through fetchHistory alone).
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun updateDailyRecords(
        dailyRecordRepository: DailyRecordRepository2,
        user: User,
        date: Date,
        isNetworkAvailable: Boolean,
        yesterditoday: Date?,
        isPremium: Boolean,
        shouldReset: Boolean,
    ): Response<Boolean> = fetchHistory(dailyRecordRepository, user, date, isNetworkAvailable, yesterditoday)

    /**
     * The social failure dialog that BannerHost kind 2 calls in compiled form (the failure, its two
     * actions, then the composer and its change word): [errors.ErrorMessage] (the failure's message
     * with a retry and a close button). Guess: close before retry, the order ErrorMessage takes.
     */
    @JvmStatic
    fun SocialFailureContent(failure: SocialFailure, onDismiss: () -> Unit, onRetry: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { ErrorMessage(failure, onDismiss, onRetry) } as (Composer, Int) -> Unit)(composer, changed)
}
