/*
 * Decides, for a user whose subscription renewal is cancelled, whether the one-year plan offer
 * should be shown, and stores that decision in AppPreferences rather than in the returned value.
 * The single invoke entry point first reads preference flags, then loads the latest purchase and
 * the Qonversion entitlement from PurchaseRepository. It may send a one-time cancellation email
 * through FeedbackRepository. Otherwise it checks the expiration window, how long ago the offer
 * was last shown, and recent diet records from DailyRecordRepository2. The outcome lives in the
 * SWITCH_ONE_YEAR_SHOWN_MUST_BESHOWN_CANCELLING flag, and once that flag is true, later calls stop
 * at its check.
 */
package app.billing.change

import android.content.Context
import android.util.Log
import app.core.ResponseFactory
import app.meal.StoreId
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.endOfDayInTime
import app.notifications4.startOfDayInTime
import app.notifications4.toLocalDate
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import com.android.billingclient.api.PurchaseHistoryRecord
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.qonversion.android.sdk.dto.entitlements.QEntitlementRenewState
import java.time.LocalDate
import java.time.Period
import java.util.Date

/**
 * The context is used only to format the expiration date for the email, and the analytics logger
 * only when the link-login flag is set.
 */
class FetchSwitchOneYearCancellingUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val sharedPreferencesDraleto: AppPreferences,
    private val recordRepository: DailyRecordRepository2,
    private val context: Context,
    private val linkLogRepository: AnalyticsLogger,
    private val emailRepository: FeedbackRepository
) {
    /**
     * Every path that does not throw returns Success(true), so the value carries no decision;
     * callers must read the preference flag instead. Any exception, including a failed non-null
     * assertion below, is caught and turned into the factory's response.
     */
    suspend operator fun invoke(user: User): Response<Boolean> {
        return try {
            when {
                // A coupon premium flag short-circuits all checks and leaves every other
                // preference untouched.
                sharedPreferencesDraleto.prefs.getBoolean(
                    "PREMIUM_FROM_CUOPON_END_DATE",
                    false
                ) -> {
                    Response.Success(true)
                }
                // Once a previous call has set the show flag, nothing is re-evaluated, so the flag
                // stays true until some path below clears it.
                sharedPreferencesDraleto.prefs.getBoolean(
                    "SWITCH_ONE_YEAR_SHOWN_MUST_BESHOWN_CANCELLING",
                    false
                ) -> {
                    Log.d(TAG, "switchOneYearMustBeShown is already activated ")
                    Response.Success(true)
                }
                else -> {
                    // This is decided before any network call, because the email branch below
                    // returns before the renew-state check.
                    var isSendingEmailRequired = false

                    println(
                        "switchOneYearEmailSendCancelling ${
                            sharedPreferencesDraleto.prefs.getBoolean(
                                "SWITCH_ONE_YEAR_EMAIL_SEND_CANCELLING",
                                false
                            )
                        }"
                    )
                    // The email is considered only if it has not been sent yet and the offer-shown
                    // timestamp was ever stored; -1 is the "never stored" sentinel used
                    // throughout.
                    if (!sharedPreferencesDraleto.prefs.getBoolean(
                            "SWITCH_ONE_YEAR_EMAIL_SEND_CANCELLING",
                            false
                        ) && sharedPreferencesDraleto.prefs.getLong(
                            "LAST_TIME_SWITCH_ONE_YEAR_WAS_SHOWN_CANCELLING",
                            -1
                        ) != -1L
                    ) {
                        Log.d(TAG, "NO PURCHASE AFTER SHOW ONE YEAR OFFER")
                        if (sharedPreferencesDraleto.prefs.getLong(
                                "LAST_TIME_SWITCH_ONE_YEAR_WAS_SHOWN_CANCELLING",
                                -1
                            ) >= 300000L
                        ) {
                            Log.d(TAG, "SENDING EMAIL AFTER SHOW SWITCH ONE YEAR")
                            isSendingEmailRequired = true
                        }
                    }

                    // 1. Traemos el último purchase
                    val lastSubscription =
                        when (val response = purchaseRepository.loadPurchaseHistory()) {
                            is Response.Success -> response.data
                            is Response.Error -> arrayListOf<PurchaseHistoryRecord>()
                        }.maxByOrNull { it.purchaseTime }
                            ?: return Response.Success(true)

                    // 2. Obtenemos la entitlement activa en Qonversion
                    val entitlement = when (val response = purchaseRepository.checkQonversionEntitlement()) {
                        is Response.Success -> response.data
                        is Response.Error -> null.also { response.failure.printStackTrace() }
                    }

                    // This branch is reached only when the purchase history holds at least one
                    // record. An empty or failed history has already returned Success(true), and a
                    // failed entitlement lookup left entitlement null after printing its stack
                    // trace.
                    if (isSendingEmailRequired) {
                        Log.d(TAG, "requireSendingEmail")
                        val products = when (val response = purchaseRepository.getProductsList()) {
                            is Response.Success -> response.data
                            else -> emptyList()
                        }

                        // Products are matched by store ID, and only the first match for each ID
                        // is used; a missing month or year product makes the following assertions
                        // throw.
                        val monthProductDetails =
                            products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_MONTH.value }
                        val yearProductDetails =
                            products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_YEAR.value }
                        val language = user.language
                        val monthlyPrice = monthProductDetails!!.price
                        val annualPriceMonthly = yearProductDetails!!.priceByMonth
                        val annualPrice = yearProductDetails.price
                        val expirationDate = ProductBillingClient.fetchExpirationDateFormat(
                            context,
                            entitlement?.expirationDate!!
                        )
                        val email = user.email
                        val data = hashMapOf(
                            "language" to language,
                            "monthlyPrice" to monthlyPrice,
                            "annualPriceMonthly" to annualPriceMonthly,
                            "annualPrice" to annualPrice,
                            "expirationDate" to expirationDate,
                            "email" to email,
                        )
                        Log.d(TAG, "DATA TO SEND $data")
                        emailRepository.sendAnnualPlanCancelMail(data)
                        sharedPreferencesDraleto.prefs.edit()
                            .putBoolean(
                                "SWITCH_ONE_YEAR_EMAIL_SEND_CANCELLING",
                                true
                            )
                            .apply()
                        return Response.Success(true)
                    }

                    println("${entitlement?.renewState} renewState")
                    // A null entitlement has a null renewState, which also differs from Canceled,
                    // so this branch clears the flag for both active and unknown subscriptions.
                    // This guarantees that entitlement is non-null from here on.
                    if (entitlement?.renewState != QEntitlementRenewState.Canceled) {
                        Log.d(TAG, "IS NOT CANCELED")
                        sharedPreferencesDraleto.setSwitchOneYearShownMustBeShownCancelling(false)
                        return Response.Success(true)
                    }

                    // 3. Solo se evalúa si la fecha de expiración está dentro de los próximos 14 días.
                    val monthsOnNewApp = let {
                        // Period.between(...).months is only the months component, not the total,
                        // so a purchase one year and two months ago gives 2; the value is only
                        // logged.
                        val purchaseTime = Date(lastSubscription.purchaseTime)
                        Log.d(TAG, "purchaseTimeDate $purchaseTime")
                        val purchaseTimeDate = purchaseTime.toLocalDate()
                        val today = Date().toLocalDate()
                        Period.between(
                            purchaseTimeDate,
                            today
                        ).months
                    }

                    // The returns inside this inline let leave invoke itself, so the block yields
                    // true only when every check passes.
                    val canSwitchOneYear = let {
                        val expirationDate = entitlement?.expirationDate!!
                        // The window start is the expiration day minus 14, at start of day. For
                        // expiration on day 20 this is day 6, so on day 5 the call clears the flag
                        // and returns, and from day 6 on it continues.
                        val thirteenDaysBeforeExpirationDate =
                            DateUtils.addDays(-MONTH_EXPIRES_IN_DAYS, expirationDate)
                                .startOfDayInTime().time
                        Log.d(TAG, "Expirationdate $expirationDate")
                        if (thirteenDaysBeforeExpirationDate > Date().startOfDayInTime().time) {
                            Log.d(TAG, "la fecha de novacion es mayor a 14 dias ")
                            sharedPreferencesDraleto.setSwitchOneYearShownMustBeShownCancelling(false)
                            return Response.Success(true)
                        }
                        // Tomorrow's start-of-day exceeds the expiration's start-of-day when
                        // expiration is today or earlier. With expiration on day 20, day 19 passes
                        // (20 is not greater than 20), but day 20 returns, so the open window is
                        // days 6 through 19.
                        if (DateUtils.addDays(1, Date()).startOfDayInTime().time > expirationDate.startOfDayInTime().time
                        ) {
                            println("la fecha actual es mayor que la fecha de expiracion")
                            sharedPreferencesDraleto.setSwitchOneYearShownMustBeShownCancelling(false)
                            return Response.Success(true)
                        }
                        if (sharedPreferencesDraleto.prefs.getLong(
                                "LAST_TIME_SWITCH_ONE_YEAR_WAS_SHOWN_CANCELLING",
                                -1
                            ) != -1L
                        ) {
                            // Again only the months component counts, so an offer last shown one
                            // year and one month ago gives 1 and blocks the offer.
                            val lastTimeSwitchOnYearWasShown = let {
                                val timeDate =
                                    Date(sharedPreferencesDraleto.prefs.getLong(
                                        "LAST_TIME_SWITCH_ONE_YEAR_WAS_SHOWN_CANCELLING",
                                        -1
                                    ))
                                val timeDateKote: LocalDate = timeDate.toLocalDate()
                                val today = Date().toLocalDate()
                                Period.between(
                                    timeDateKote,
                                    today
                                ).months
                            }
                            Log.d(
                                TAG,
                                "lastTimeSwitchOnYearWasShown $lastTimeSwitchOnYearWasShown"
                            )
                            // Three or fewer months since the last showing clears the flag and
                            // returns; four or more lets the evaluation continue.
                            if (lastTimeSwitchOnYearWasShown <= 3) {
                                sharedPreferencesDraleto.setSwitchOneYearShownMustBeShownCancelling(false)
                                return Response.Success(true)
                            }
                        }
                        Log.d(TAG, "months $monthsOnNewApp")
                        true
                    }
                    if (canSwitchOneYear) {
                        Log.d(TAG, "======== CHECKING ALTERNATIVE OPTION ========== ")
                        // A true stored value skips the record query, so once the streak condition
                        // has been met it stays met without re-reading records.
                        var switchOneYearDueToRegisterRecord =
                            sharedPreferencesDraleto.prefs.getBoolean(
                                "SWITCH_ONE_YEAR_3_DAYS_WITH_CALORIES_CANCELLING",
                                false
                            )
                        if (!switchOneYearDueToRegisterRecord) {
                            // STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN_QUANTITY is 2, so the query spans
                            // the start of the day two days ago through the end of today, three
                            // calendar days in all. A failed fetch counts as no records.
                            val fewDaysAgo =
                                DateUtils.addDays(-STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN_QUANTITY, Date())
                            val startDateQuery = fewDaysAgo.startOfDayInTime()
                            val endDateQuery = Date().endOfDayInTime()
                            val dietRecords =
                                when (val response = recordRepository.fetchDailyRecords(
                                    withBreadData = false,
                                    startDate = startDateQuery,
                                    endDate = endDateQuery
                                )) {
                                    is Response.Success -> response.data
                                    is Response.Error -> emptyList()
                                }
                            // A record counts if it has any consumed calories or a quick record.
                            // At least 2 such returned records set the flag and persist it.
                            val streak = dietRecords
                                .count {
                                    it.mealProgress.consumedCalories > 0.0 || it.quickRecord != null
                                }
                            Log.d(TAG, "streak $streak")
                            if (streak >= STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN_QUANTITY) {
                                Log.d(TAG, "3 days with consumed calories")
                                switchOneYearDueToRegisterRecord = true
                                sharedPreferencesDraleto.prefs.edit()
                                    .putBoolean(
                                        "SWITCH_ONE_YEAR_3_DAYS_WITH_CALORIES_CANCELLING",
                                        true
                                    )
                                    .apply()
                            }
                        }
                        // The NPS and link-login flags are only read here; this use case never
                        // sets them.
                        val switchOneYearDueToNpsCompleted =
                            sharedPreferencesDraleto.prefs.getBoolean(
                                "SWITCH_ONE_YEAR_NPS_10_CANCELLING",
                                false
                            )
                        if (switchOneYearDueToNpsCompleted) {
                            Log.d(TAG, "switchOneyEARNPS10")
                        }
                        val switchOneYearDueToLinkLog =
                            sharedPreferencesDraleto.prefs.getBoolean(
                                "SWITCH_ONE_YEAR_LOGGED_BY_LINK_CANCELLING",
                                false
                            )
                        if (switchOneYearDueToLinkLog) {
                            Log.d(TAG, "switchOneYearLoggedByLink")
                            // The trigger event is logged on every evaluation that reaches this
                            // point while the flag is set, not just once.
                            linkLogRepository.logTriggerOneYearPlan()
                        }
                        // The offer is shown if any of the three reasons holds. When all are
                        // false, the flag is explicitly written back to false.
                        sharedPreferencesDraleto.setSwitchOneYearShownMustBeShownCancelling(
                            switchOneYearDueToRegisterRecord ||
                                    switchOneYearDueToNpsCompleted || switchOneYearDueToLinkLog
                        )
                        Log.d(
                            TAG,
                            "se debe mostrar el switch plan year ${
                                sharedPreferencesDraleto.prefs.getBoolean(
                                    "SWITCH_ONE_YEAR_SHOWN_MUST_BESHOWN_CANCELLING",
                                    false
                                )
                            }"
                        )
                        Response.Success(true)
                    } else Response.Success(true)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the repositories, the date formatting or the non-null assertions all
            // end here instead of propagating to the caller.
            ResponseFactory.fromException(e)
        }
    }

    companion object {
        private const val TAG = "FetchSwitchOneYearCancellingUseCase"
        private const val MONTH_EXPIRES_IN_DAYS = 14
        private const val STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN = 3
        /**
         * Derived as 3 - 1 = 2. It is used both as the number of days to look back and as the
         * minimum record count.
         */
        private const val STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN_QUANTITY = STREAK_COUNT_TO_SHOW_ONE_YEAR_PLAN - 1
    }
}
