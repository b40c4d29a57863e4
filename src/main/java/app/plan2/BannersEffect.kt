/*
 * Builds the ordered list of banners shown above the plan for the current day page and writes it
 * into the observed items list. It turns premium status, stored preference flags and counters, the
 * meal plan builder's start and end dates, billing retry state, the chart's selected date and
 * ObvaBex membership into optional banners. It then assembles them: a lead slot (payment failed,
 * else premium), then date, tutorial, meal plan and Belderia banners, an optional placeholder, and
 * the ObvaBex banner last. Only changed entries are written, and the first time banners appear
 * while the list is at its top, it scrolls back there; dismissState marks that this first pass has
 * run.
 */
package app.plan2

import android.content.Context
import android.os.Bundle
import android.util.Log
import createfood.AnalyticsLogger2
import app.meal.ui2.ChartEventHandler
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.planner.Banner
import app.planner.ObvaBexBanner as BannerTypeObvaBex
import app.planner.DateBanner
import app.planner.BelderiaBanner
import app.planner.PlanLazyMealPlanEmptyBanner as MealPlanEmptyBanner
import app.planner.PlanLazyMealPlanEndsBanner as MealPlanEndsInBanner
import app.planner.PlanLazyMealPlanFirstWeekBanner as MealPlanFirstWeekBanner
import app.planner.PlanLazyMealPlanStartsBanner as MealPlanStartsInBanner
import app.planner.PaymentFailedBanner
import app.planner.PlaceholderBanner
import app.planner.ObvaBexBannerData
import app.planner.PlanUIState
import app.planner.PremiumBanner
import app.planner.ShoppingListBanner
import app.planner.ThemeColors
import app.planner.TutorialBanner
import app.util2.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Calendar
import java.util.Date

suspend fun BannersEffect(
    currentDailyRecordPage: DailyRecord,
    user: User,
    planState: PlanUIState,
    context: Context,
    preferences: AppPreferences,
    xAxisValueFormatter: ChartEventHandler,
    obvaBex: ObvaBex?,
    hasSync: Boolean,
    items: SnapshotStateList<Banner>,
    mealsController: LazyListState,
    bannerVisible: MutableState<Boolean>,
    dismissState: MutableState<Boolean>,
) {
    Log.d("PlanScreen", "launch effect currentDailyRecordPage - Banners")

    // A page whose record has no meals gets a default record for planState.currentDate, so the
    // later meal checks always see a populated record.
    val dailyRecord = if (!currentDailyRecordPage.mealProgress.meals.isEmpty()) {
        currentDailyRecordPage
    } else {
        DailyRecord.Companion.createDailyRecordDefault(
            user = user,
            date = planState.currentDate,
            context = context,
            currentFoodVersion = preferences.getCurrentFoodVersion()
        )
    }

    val mealPlanLast = preferences.getCurrentDailyRecordMealPlanBuilder()
    // The builder's end date is stored in UTC and is moved to the system zone here; it is null
    // when there is no meal plan builder, which switches the end-of-plan logic below.
    val mealPlanEndDate =
        mealPlanLast?.let { DateUtils.toSystemZoneFromUtc(Date(it.endDateUtc)) }
    val currentDate = Helpers.today()
    val isTutorialDoLater = preferences.getIsTutorialTallariaDone() == "doLater"

    val prefs = preferences.prefs
    val showFirstWeekBanner = user.isPremium && prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_FIRST_WEEK", false)
    val mealPlanBuilder = preferences.getCurrentDailyRecordMealPlanBuilder()
    val mealPlanStartDate = mealPlanBuilder?.let { DateUtils.toSystemZoneFromUtc(Date(it.startDateUtc)) }

    // The starts-in banner applies only to premium users whose plan starts after the start of the
    // page's registration day.
    val startsInData = if (user.isPremium && mealPlanStartDate != null &&
        mealPlanStartDate.compareTo(DateUtils.startOfDay(currentDailyRecordPage.realRegistrationDate)) > 0
    ) {
        val daysToStart = DateUtils.logDaysDiff(mealPlanStartDate, DateUtils.startOfDay(Date()))
        val todayCalendar = Calendar.getInstance().apply { time = DateUtils.startOfDay(Date()) }
        val startCalendar = Calendar.getInstance().apply { time = DateUtils.startOfDay(mealPlanStartDate) }
        val sameWeek = todayCalendar[Calendar.WEEK_OF_YEAR] == startCalendar[Calendar.WEEK_OF_YEAR] &&
            todayCalendar[Calendar.YEAR] == startCalendar[Calendar.YEAR]
        val startTime = startCalendar.time
        // The label is chosen in order: a one-day difference uses the first string, the same
        // calendar week and year uses the day name, and anything later uses the day of month
        // joined to the day name with a space.
        val mealPlanStartsTimeText = if (DateUtils.daysDiff(DateUtils.startOfDay(startTime), DateUtils.startOfDay(Date())) == 1) {
            context.getString(2132082976)
        } else if (sameWeek) {
            context.getString(2132082975, DateUtils.getLongDayName(startCalendar[Calendar.DAY_OF_WEEK], context))
        } else {
            val name = DateUtils.getLongDayName(startCalendar[Calendar.DAY_OF_WEEK], context)
            context.getString(2132082974, AnalyticsLogger2.joinDayName(startCalendar[Calendar.DAY_OF_MONTH], name, " "))
        }
        // The banner also needs its stored flag and a start still in the future (daysToStart above
        // 0); otherwise startsInData stays null.
        if (prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_STARTS_IN", false) && daysToStart > 0) {
            ThemeColors(mealPlanStartsTimeText, mealPlanStartDate)
        } else {
            null
        }
    } else {
        null
    }

    var shoppingListBannerBuilderShowed = false
    var mealPlanEndsInDays: Int? = null
    var bannerMealPlanBuilderIsEmpty = false
    if (user.isPremium && mealPlanEndDate != null) {
        // The +1 makes the count inclusive of today: if daysDiff yields 2, days is 3, which falls
        // inside the 1 to 3 window for the ends-in banner below.
        val days = DateUtils.daysDiff(mealPlanEndDate, currentDate) + 1
        shoppingListBannerBuilderShowed = prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_SHOPPING_LIST", false) && days >= 1

        // Inside the last three days, the ends-in flag is turned back on when the day it was last
        // shown is before both today and the plan's end date. The stored flag then decides whether
        // the count is passed on.
        if (1 <= days && days < 4) {
            val lastDayShowed = prefs.getLong("BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED", 0L)
            if (lastDayShowed != 0L) {
                val lastDayShowedDate = DateUtils.toSystemZoneFromUtc(Date(lastDayShowed))
                if (DateUtils.startOfDay(lastDayShowedDate).time < currentDate.time &&
                    DateUtils.startOfDay(lastDayShowedDate).time < mealPlanEndDate.time
                ) {
                    preferences.setBannerMealPlanBuilderEndsIn(true)
                }
            }
            if (prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_ENDS_IN", false)) {
                mealPlanEndsInDays = days
            }
        }

        // A days value of 0 or less means the plan has ended, so the empty-plan banner is
        // considered instead.
        if (days <= 0) {
            val nextDayToShow = prefs.getLong("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_NEXT_DAY_TO_SHOW", 0L)
            val lastDayShowed = prefs.getLong("BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED", 0L)
            var isEmpty: Boolean = prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY", false)
            // A scheduled next day, once reached, turns the flag on and clears the schedule so it
            // fires only once. Without a schedule, a last-shown day earlier than today recomputes
            // the flag from the record's meals and stores it.
            if (nextDayToShow != 0L) {
                if (DateUtils.daysDiff(DateUtils.toSystemZoneFromUtc(Date(nextDayToShow)), currentDate) <= 0) {
                    preferences.setBannerMealPlanBuilderIsEmpty(true)
                    prefs.edit().putLong("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_NEXT_DAY_TO_SHOW", 0L).apply()
                    isEmpty = true
                }
            } else if (lastDayShowed != 0L) {
                val lastDayShowedDate = DateUtils.toSystemZoneFromUtc(Date(lastDayShowed))
                if (currentDate.time > DateUtils.startOfDay(lastDayShowedDate).time) {
                    isEmpty = com.facebook.appevents.g_2.h0(dailyRecord.mealProgress.meals).isEmpty()
                    preferences.setBannerMealPlanBuilderIsEmpty(isEmpty)
                }
            }
            // The empty-plan banner is shown only while its stored count is below 3.
            bannerMealPlanBuilderIsEmpty = isEmpty && prefs.getInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0) < 3
        }
    }
    // Without a builder end date, the stored empty flag and the same count cap apply directly.
    if (mealPlanEndDate == null) {
        bannerMealPlanBuilderIsEmpty = prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY", false) &&
            prefs.getInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0) < 3
    }

    val belderiaBanner = preferences.getBelderiaData()
    // The Belderia banner needs active or pending data that has not been dismissed.
    val showBelderiaBanner = if (belderiaBanner?.isActive == true || preferences.getBelderiaData()?.isPending() == true) {
        val belderiaData = preferences.getBelderiaData()
        belderiaData != null && !belderiaData.dismissed
    } else {
        false
    }

    // The payment failed banner is considered only for premium users while bannerVisible is false
    // and the stored subscription is in billing retry.
    val paymentFailedDays: Int? = if (!bannerVisible.value && user.isPremium) {
        val freeTrialResponse = preferences.getFreeTrialResponse()
        if (freeTrialResponse?.isStateBillingRetry() == true) {
            // Analytics errors are caught and printed so a logging failure cannot stop the banner
            // from being built.
            try {
                val params = Bundle()
                val subMgr = preferences.getFreeTrialResponse()
                params.putString(
                    "daysLefts",
                    subMgr?.daysToSubscriptionEndsSubscriptionManager?.toString() ?: ""
                )
                val billingRetry = preferences.getFreeTrialResponse()
                params.putString(
                    "expirationTimeBilling",
                    billingRetry?.expirationTimeBilling?.toString()
                )
                FirebaseAnalytics.getInstance(context).logEvent("payment_failed_banner_days_left", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val freeTrialManager = preferences.getFreeTrialResponse()
            // Days left is clamped to at least 1, and a missing value counts as 1: 0 gives 1, and
            // 5 stays 5.
            val rawDaysInt = freeTrialManager?.daysToSubscriptionEndsSubscriptionManager ?: 1
            if (rawDaysInt < 1) 1 else rawDaysInt
        } else {
            null
        }
    } else {
        null
    }

    val selectedDate = xAxisValueFormatter.selectedDate()
    // The ObvaBex banner needs a premium user whose member entry exists and who is either the
    // master or syncs the plan. A non-null member implies obvaBex was non-null, which is what the
    // !! below relies on.
    val member = obvaBex?.fetchCurrentMember(user.userID)
    val obvaBexBannerData = if (user.isPremium && member != null &&
        (member.isMaster || !member.isMaster && member.syncPlan)
    ) {
        val isMaster = member.isMaster
        val obvaBexStatus = dailyRecord.obvaBexStatus
        val masterMember = obvaBex!!.members.firstOrNull { it.isMaster }
        ObvaBexBannerData(
            obvaBexStatus = obvaBexStatus,
            masterName = masterMember?.name ?: "",
            isMaster = isMaster,
            isCookingModeEnabled = planState.isCookingModeEnabled
        )
    } else {
        null
    }

    val bannerList = ArrayList<Banner>()
    // The lead slot holds at most one banner: payment failed wins, and the premium banner is used
    // only for non-premium users.
    var firstBanner: Banner? = if (paymentFailedDays != null) PaymentFailedBanner(paymentFailedDays) else null
    if (firstBanner == null) {
        firstBanner = if (!user.isPremium) PremiumBanner() else null
    }
    val dateBanner = if (selectedDate != null) DateBanner(selectedDate) else null
    val tutorialBanner = if (isTutorialDoLater) TutorialBanner() else null
    val mealPlanBanners = ArrayList<Banner>()
    // Meal plan banners keep this fixed order: starts in, first week, shopping list, ends in,
    // empty plan.
    if (startsInData != null) {
        mealPlanBanners += MealPlanStartsInBanner(data = startsInData)
    }
    if (showFirstWeekBanner) {
        mealPlanBanners += MealPlanFirstWeekBanner()
    }
    if (shoppingListBannerBuilderShowed) {
        mealPlanBanners += ShoppingListBanner()
    }
    val endsInDays = mealPlanEndsInDays
    if (endsInDays != null) {
        mealPlanBanners += MealPlanEndsInBanner(daysLeft = endsInDays)
    }
    if (bannerMealPlanBuilderIsEmpty) {
        mealPlanBanners += MealPlanEmptyBanner()
    }
    val belderia = if (showBelderiaBanner) BelderiaBanner() else null

    // Order after the lead slot: date, tutorial, meal plan banners in their fixed order, then
    // Belderia.
    val otherBanners = ArrayList<Banner>()
    if (dateBanner != null) {
        otherBanners += dateBanner
    }
    if (tutorialBanner != null) {
        otherBanners += tutorialBanner
    }
    otherBanners.addAll(mealPlanBanners)
    if (belderia != null) {
        otherBanners += belderia
    }

    if (firstBanner != null) {
        bannerList += firstBanner
    }
    // The placeholder appears only when there is no other banner and hasSync is true, so a syncing
    // screen still gets a banner slot.
    if (!otherBanners.isEmpty()) {
        bannerList += otherBanners.first()
        otherBanners.removeAt(0)
        bannerList.addAll(otherBanners)
    } else if (firstBanner == null && hasSync) {
        bannerList += PlaceholderBanner()
    }
    // The ObvaBex banner always goes last, after any placeholder.
    if (obvaBexBannerData != null) {
        bannerList += BannerTypeObvaBex(obvaBexBannerData)
    }

    // Scroll back to the top only when the first banners appear while the list sits at the top
    val scrollToTop = !dismissState.value && items.isEmpty() && !bannerList.isEmpty() &&
        mealsController.firstVisibleItemIndex == 0 && mealsController.firstVisibleItemScrollOffset == 0

    // Writing only differing positions means entries that are equal to the new ones are not
    // rewritten in the snapshot list, so their observers see no change.
    if (items.isEmpty()) {
        items.addAll(bannerList)
    } else if (items.size != bannerList.size) {
        items.clear()
        items.addAll(bannerList)
    } else {
        var i2 = 0
        val size = bannerList.size
        while (i2 < size) {
            val planRow = items[i2]
            val banner = bannerList[i2]
            if (planRow != banner) {
                items[i2] = banner
            }
            i2++
        }
    }

    // Once items holds anything, dismissState becomes true, and because scrollToTop requires it to
    // be false, the scroll to the top happens at most once per dismissState lifetime.
    if (!scrollToTop) {
        if (!dismissState.value && !items.isEmpty()) {
            dismissState.value = true
        }
    } else {
        mealsController.requestScrollToItem(0, 0)
        dismissState.value = true
    }
}
