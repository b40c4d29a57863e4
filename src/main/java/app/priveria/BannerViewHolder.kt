/*
 * Builds and binds the row of status and promotion banners that a ViewPager2 inside a RecyclerView
 * item shows. showBanners installs a new OnboardingBannerAdapter on host.pendingAction,
 * re-attaches the page-change callback, then appends BannerItems in a fixed order: cancelled
 * subscription, tutorial, first week, starts in, shopping list, ends in, empty plan and the
 * Belderia tracker. Its inputs are the subscription response, the premium flag, the last daily
 * record dates and boolean flags from host.sharedPrefs. Some steps also write state back to
 * preferences (isEndsInLastDayShown, isEmptyNextDayToShow, a reset timestamp). The finished list
 * fills the adapter and shows the pager, or hides the pager when the list is empty.
 */
package app.priveria

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.camera2.BannerPostRunnable
import app.meal.PaymentProvider
import app.meal.TutorialStatus
import app.meal.ui.formatDate
import app.notifications4.daysBetween
import app.notifications4.dpToPx
import app.notifications4.getLongDayName
import app.notifications4.isFragmentResumed
import app.notifications4.logDaysDiff
import app.notifications4.setVisibleOrGone
import app.notifications4.startOfDay
import app.notifications4.toSystemZoneFromUtc
import app.notifications4.toTitleCase
import app.planner.BannerItem
import ui2.BannerPagerBinding as BannerBinding
import app.ui.pager.PageChangeRouter
import androidx.viewpager2.widget.MarginPageTransformer as DepthPageTransformer
import bundles.BundleUtils
import app.banners.BannerType as PlanType
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import java.util.Calendar
import java.util.Date

/**
 * host supplies the shared preferences, user, context, daily record and fragment container that
 * every decision in showBanners reads; binding holds the pager the banners go into.
 */
class BannerViewHolder(
    val host: PlanAdapter,
    val binding: BannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept as one stable instance because showBanners unregisters and re-registers this exact
     * object each time; a new instance per call could not be removed later.
     */
    val pageChangeListener = PageChangeRouter(this, 4)

    fun showBanners(){
        // The double-bang throws if the container holds no fragment, so this must only run after
        // the host's fragment is attached.
        val fragment = host.fragmentContainer.getFragment<Fragment>()!!
        println("SETREFERRALVIEWPAGER ")
        val banner = binding.bannerPager
        val context = host.context

        isFragmentResumed(fragment)

        // A new adapter is created on every call and stored on the host; the later fill step reads
        // it back from host.pendingAction rather than keeping a local reference.
        host.pendingAction = OnboardingBannerAdapter(context, host.user, fragment, host.tutorialFragment)

        // Asegúrate de registrar el listener de cambio de página.
        banner.unregisterOnPageChangeCallback(pageChangeListener)
        // Only on the first bind, before any adapter is set, view-state saving is turned off so
        // the pager does not restore saved state into the freshly built adapter.
        if (banner.adapter == null) {
            banner.isSaveEnabled = false
        }
        banner.adapter = host.pendingAction
        banner.offscreenPageLimit = 3
        banner.registerOnPageChangeCallback(pageChangeListener)

        val bannerData = mutableListOf<BannerItem>()

        val subsManagerNullCheck = host.sharedPrefs.getFreeTrialResponse()
        if (subsManagerNullCheck != null) {
            // The cancelled-subscription banner needs all of these: a cancelled state, a premium
            // user, neither coupon-end nor closed-cancel flag set, and a payment provider other
            // than the one excluded here.
            if (subsManagerNullCheck.isStateCanceled() == true && host.user.isPremium &&
                !host.sharedPrefs.prefs.getBoolean("PREMIUM_FROM_CUOPON_END_DATE", false) &&
                !host.sharedPrefs.prefs.getBoolean("isSuscriptionCancelledClose", false) &&
                host.sharedPrefs.paymentProvider != PaymentProvider.QONVERSION
            ) {
                val subscription = host.sharedPrefs.getFreeTrialResponse()
                if (subscription?.expirationTimeBilling != null) {
                    // Missing timestamps read as 0, so the elapsed time becomes the whole epoch
                    // offset and the time checks below pass when nothing was stored yet.
                    if (host.sharedPrefs.prefs.getBoolean("showCancelledPremium", false)) {
                        val showedTime = BundleUtils.currentTimeMillis()
                        val nextEntryTime =
                            Date(host.sharedPrefs.prefs.getLong("lastReactivate", 0))
                        val output = kotlin.math.abs(showedTime - nextEntryTime.time)
                        // 1000 * 60 * 60 * 2 is 7,200,000 ms, two hours since the stored
                        // reactivation time; abs also accepts a clock that moved backwards.
                        if (output > (1000 * 60 * 60 * 2)) {

                            //Check display time 30 days passed from last close
                            val showedTimeCancel = BundleUtils.currentTimeMillis()
                            val nextEntryTimeCancel =
                                Date(host.sharedPrefs.prefs.getLong("lastCloseCancelSub", 0))
                            val outputCancel =
                                kotlin.math.abs(showedTimeCancel - nextEntryTimeCancel.time)
                            // 1000L * 60 * 60 * 24 * 30 is 2,592,000,000 ms, thirty days; the L
                            // keeps the product in Long, since that value exceeds Int's
                            // 2,147,483,647.
                            if (outputCancel > (1000L * 60 * 60 * 24 * 30)) {
                                val endDateNullCheck =
                                    host.sharedPrefs.getFreeTrialResponse()!!.expirationTimeBilling
                                // Suponiendo que endDateNullCheck es una instancia de java.util.Date
                                val dateToFormat = endDateNullCheck!!.time

                                val formattedDate = formatDate(Date(dateToFormat), context)
                                val planType = PlanType.PLAN_FIRST_WEEK
                                val title = context.getString(R.string.catch_phrase_forget_about_counting)
                                val countryCode = host.sharedPrefs.countryCode
                                val expirationText = context.getString(
                                    R.string.your_premium_will_expire_on,
                                    if (countryCode != "ES") formattedDate.toTitleCase() else formattedDate
                                )
                                bannerData.add(
                                    BannerItem(
                                        id = "SUBSCRIPTION_CANCELLED",
                                        title = title,
                                        subtitle = context.getString(R.string.donePM),
                                        0,
                                        imageResId = R.drawable.baseline_warning_24,
                                        action = expirationText,
                                    )
                                )
                            }
                        }
                    }
                }
            }

        }

        val planType = PlanType.PLAN_FIRST_WEEK
        val trackCaloriesBanner = BannerItem(
            "track_calories_tutorial",
            title = context.getString(R.string.full_meal_tracking_tutorial),
            subtitle =  context.getString(R.string.full_meal_tracking),
            15,
            imageResId =  R.drawable.stopwatch_icon,
            action =  context.getString(R.string.start_tracking_tutorial),
        )
        val bannerAction = host.sharedPrefs.getIsTutorialTallariaDone()
        val tutorialStatus = TutorialStatus.DONE
        // The tutorial banner is added only for the exact stored value "doLater".
        if (bannerAction == "doLater") {
            bannerData.add(trackCaloriesBanner)
        }

        // Everything in this block depends on the premium flag; non-premium users skip straight to
        // the empty-plan and Belderia checks below.
        if (host.user.isPremium) {
            val firstWeekBanner = BannerItem(
                "first week",
                title = context.getString(R.string.tailored_program_banner),
                subtitle =  context.getString(R.string.follow_the_plan),
                2,
                imageResId =  R.drawable.ic_cooler_template,
                action =  context.getString(R.string.restart_plan),
            )

            if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_FIRST_WEEK", false)) {
                bannerData.add(firstWeekBanner)
            }

            val lastDailyRecord = host.sharedPrefs.lastDailyRecord?.startDateUtc?.let {
                Date(it)
            }?.toSystemZoneFromUtc()

            // The last record's start counts only when it falls after the start of the
            // registration day; otherwise no starts-in banner is considered.
            val startDate: Date? = if (lastDailyRecord != null &&
                lastDailyRecord > host.dailyRecord.realRegistrationDate.startOfDay()
            ) {
                lastDailyRecord
            } else {
                null
            }

            if (startDate != null) {
                val today = Date().startOfDay()
                val daysDiff = startDate.logDaysDiff(today)

                val calendarToday = Calendar.getInstance().apply {
                    time = today // today is already startOfDay
                }

                val calendarStart = Calendar.getInstance().apply {
                    time = startDate.startOfDay() // also ensures no time
                }

                // Both week number and year must match; Calendar.getInstance uses the default
                // locale, which decides where a week begins.
                val isSameWeek = calendarToday.get(Calendar.WEEK_OF_YEAR) == calendarStart.get(Calendar.WEEK_OF_YEAR) &&
                        calendarToday.get(Calendar.YEAR) == calendarStart.get(Calendar.YEAR)

                // Branch order matters: a start exactly one day away gets the tomorrow text even
                // if it is also in the same week. Otherwise a same-week start shows only the day
                // name, and any other start shows the day name followed by the day of month, e.g.
                // the name plus 14.
                val subtitle: String? = when {
                    calendarStart.time.startOfDay().daysBetween(Date().startOfDay()) == 1 -> {
                        context.getString(R.string.subtitle_start_tomorrow)
                    }

                    isSameWeek -> {
                        val dayName = getLongDayName(calendarStart.get(Calendar.DAY_OF_WEEK), context)
                        context.getString(R.string.subtitle_starts_on, dayName)
                    }

                    else -> {
                        val dayName = getLongDayName(calendarStart.get(Calendar.DAY_OF_WEEK), context)

                        context.getString(R.string.subtitle_started_on_full, "$dayName ${calendarStart.get(Calendar.DAY_OF_MONTH)}")
                    }
                }

                val startsInBanner = BannerItem(
                    "starts in",
                    title = subtitle!!,
                    subtitle =  context.getString(R.string.prepare_for_start),
                    0,
                    imageResId =  R.drawable.days_from_today_icon,
                )

                // Needs both the stored flag and a positive logDaysDiff result from startDate to
                // today.
                if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_STARTS_IN", false) && daysDiff > 0) {
                    bannerData.add(startsInBanner)
                }
            }

            val shoppingListBanner = BannerItem(
                "shopping List",
                title = context.getString(R.string.view_shopping_list),
                subtitle =  context.getString(R.string.prepare_meals),
                20,
                imageResId =  R.drawable.ic_grocery_cart,
            )

            val lastDailyRecordEndDate = host.sharedPrefs.lastDailyRecord?.endDateUtc?.let {
                Date(it)
            }?.toSystemZoneFromUtc()

            if (lastDailyRecordEndDate != null) {
                val today = Date().startOfDay()

                // The +1 shifts the count so a daysBetween result of 0 becomes 1, putting that
                // case in the one-day branch below.
                val daysDiff = lastDailyRecordEndDate.daysBetween(today) + 1

                if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_SHOPPING_LIST", false) && daysDiff >= 1) {
                    bannerData.add(shoppingListBanner)
                }

                Log.d("MPB_END_DATE", "dayDifference $daysDiff")


                // 1 selects the tomorrow-is-last-day text; 2 or 3 select the last-days text with
                // the count filled in, e.g. 3 gives the last_days string with "3".
                if (daysDiff in 1..3) {
                    val subtitle: String = if (daysDiff == 1) {
                        context.getString(R.string.tomorrow_is_last_day, daysDiff.toString())
                    } else {
                        context.getString(R.string.last_days,daysDiff.toString())
                    }

                    val endsInsBanner = BannerItem(
                        "end days",
                        title = subtitle,
                        subtitle =  context.getString(R.string.follow_the_plan),
                        0,
                        imageResId =  R.drawable.days_icon,
                    )


                    val lastDateShowedInMillis = host.sharedPrefs.prefs.getLong(
                        "BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED",
                        0L // Valor por defecto si no se ha guardado (0L)
                    )

                    // A stored 0 means never shown and is skipped. Otherwise the flag is set when
                    // the last-shown day began before today's millis and before the plan end date.
                    if (lastDateShowedInMillis != 0L) {
                        val lastDateShowed = Date(lastDateShowedInMillis).toSystemZoneFromUtc()
                        val dateToCheck = lastDateShowed.startOfDay()
                        if (dateToCheck.time < todayMillis() &&
                            dateToCheck.time < lastDailyRecordEndDate.time
                        ) {
                            host.sharedPrefs.isEndsInLastDayShown = true
                        }
                    }

                    Log.d("MPB_END_DATE", "showBannerMealPlanBuilderEndsIn ${host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_ENDS_IN", false)}")

                    if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_ENDS_IN", false)) {
                        bannerData.add(endsInsBanner)
                    }
                }

                // Zero or negative means the plan end has passed, which leads to the empty-plan
                // banner checks.
                if (daysDiff <= 0) {
                    val emptyPlanPBanner = BannerItem(
                        "empty plan",
                        title =  context.getString(R.string.plans_finished),
                        subtitle =  context.getString(R.string.follow_the_plan),
                        22,
                        imageResId =  R.drawable.ic_cooler_template,
                    )

                    val nextDayToShowedInMillis = host.sharedPrefs.prefs.getLong(
                        "BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_NEXT_DAY_TO_SHOW",
                        0L // Valor por defecto si no se ha guardado (0L)
                    )

                    val lastDateShowedInMillis = host.sharedPrefs.prefs.getLong(
                        "BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED",
                        0L // Valor por defecto si no se ha guardado (0L)
                    )

                    val nextDateToShow = Date(nextDayToShowedInMillis).toSystemZoneFromUtc()
                    val lastDateShowed = Date(lastDateShowedInMillis).toSystemZoneFromUtc()

                    Log.d("MPB_EMPTY_DATE", "nextDateToShowedInMillis $nextDayToShowedInMillis")
                    Log.d("MPB_EMPTY_DATE", "lastDateShowed $lastDateShowed")

                    // A stored next-show date that is today or earlier raises the flag, and the
                    // key is reset to 0 so this path fires only once per stored date.
                    if (nextDayToShowedInMillis != 0L) {
                        if (nextDateToShow.daysBetween(Date().startOfDay()) <= 0) {
                            host.sharedPrefs.isEmptyNextDayToShow = true
                            host.sharedPrefs.prefs.edit().putLong("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_NEXT_DAY_TO_SHOW", 0L).apply()
                        }
                    } else {
                        // Without a next-show date, the flag is recomputed, once a day has passed
                        // since the last-shown day, from whether g_2.h0 applied to the current
                        // day's meals is empty.
                        if (lastDateShowedInMillis != 0L && todayMillis() > lastDateShowed.startOfDay().time) {
                            host.sharedPrefs.isEmptyNextDayToShow = g_2.h0(host.dailyRecord.mealProgress.meals).isEmpty()
                        }
                    }
                    if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY", false)) {
                        val totalEmptyShowed = host.sharedPrefs.prefs.getInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0)
                        // The display count is read here but not incremented in this method, so
                        // the limit of three holds only if it is increased elsewhere.
                        if (totalEmptyShowed < 3) {
                            bannerData.add(emptyPlanPBanner)
                        }
                    }

                }

            }

            Log.d("MealPlanBanner", "show banner empty -> ${host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY", false)}")

        }

        val lastRecordEndDate = host.sharedPrefs.lastDailyRecord?.endDateUtc?.let {
            Date(it)
        }?.toSystemZoneFromUtc()

        // This block runs only when no end date is stored, so for the same stored record it does
        // not repeat the empty-plan banner added inside the premium block.
        if (lastRecordEndDate == null) {
            val emptyPlanPBanner = BannerItem(
                "empty plan",
                title =  context.getString(R.string.plans_finished),
                subtitle =  context.getString(R.string.follow_the_plan),
                22,
                imageResId =  R.drawable.ic_cooler_template,
            )

            if (host.sharedPrefs.prefs.getBoolean("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY", false)) {
                val totalEmptyShowed = host.sharedPrefs.prefs.getInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0)
                if (totalEmptyShowed < 3) {
                    bannerData.add(emptyPlanPBanner)
                }
            }

        }

        Log.d("BELDERIA DATA", "sharedPreference.belderiaData ${host.sharedPrefs.getBelderiaData()}")

        // Together with the inner check, the tracker banner is added only when hasValue is true
        // and trackerEnabled is false; the record is re-read from preferences on each call.
        if (host.sharedPrefs.getBelderiaData()?.hasValue == true || host.sharedPrefs.getBelderiaData()?.trackerEnabled == true) {
            if (host.sharedPrefs.getBelderiaData()?.trackerEnabled == false) {
                bannerData.add(
                    BannerItem(
                        id = "BELDERIA_TRACKER",
                        title = context.getString(R.string.see_how_much_time_saves_you),
                        subtitle =  context.getString(R.string.belderia_available),
                        22,
                        imageResId =  R.drawable.belderia,
                        action =  context.getString(R.string.textearnCoins)
                    )
                )

            }

        }

        binding.bannerPager.offscreenPageLimit = 2
        // The 15dp side padding with clipping turned off lets neighbouring pages show at the
        // edges, and the transformer below adds a 20-pixel gap between pages.
        val pageOffset = 15f.dpToPx()

        binding.bannerPager.setPadding(pageOffset, 0, pageOffset, 0)
        binding.bannerPager.clipToPadding = false
        binding.bannerPager.clipChildren = false
        binding.bannerPager.setPageTransformer(DepthPageTransformer(20))

        if (bannerData.isNotEmpty()) {

            // With exactly one banner, the pager's layout params are replaced by plain ones with
            // zero width and wrap-content height.
            if (bannerData.size == 1) {
                binding.bannerPager.layoutParams =
                    ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            setVisibleOrGone(binding.bannerPager, true)


            // This is the adapter created at the start of this call; its items are replaced
            // wholesale and fully redrawn with notifyDataSetChanged.
            val adapter = host.pendingAction
            if (adapter != null) {
                adapter.items.apply {
                    clear()
                    addAll(bannerData)
                }
                adapter.notifyDataSetChanged()
            }

            // Espera a que el ViewPager esté completamente renderizado.
            binding.bannerPager.post(BannerPostRunnable(20, bannerData, this))
        } else {
            // Si no hay datos, oculta el ViewPager.
            setVisibleOrGone(binding.bannerPager, false)
        }
    }



}
