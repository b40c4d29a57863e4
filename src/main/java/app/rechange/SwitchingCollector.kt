/*
 * Adapts one upstream flow for a downstream collector: the constructor index picks a single
 * branch, and every value that reaches emit goes through that same branch. Depending on the index,
 * a value is either converted to another type, passed through unchanged, or dropped when it fails
 * a condition. Conversions include data store states, preference sets, layout sizes, and lists of
 * database or navigation models. Each branch casts the value to the type it expects, so a value of
 * another type throws ClassCastException instead of being skipped. The collector holds no state
 * between calls, so the order of emissions is the only thing carried forward.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.toFast
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import app.datastore.state.StoreClosed
import app.datastore.state.StoreData
import app.datastore.state.StoreFinal
import app.datastore.state.StoreReadFailure
import app.datastore.state.StoreState
import app.datastore.state.StoreUninitialized
import app.datastore.state.error
import app.health.settings.HealthConnectSettingsManager
import coil.size.Size as ImageSize
import coil.size.Dimension.Pixels as PixelDimension
import coil.size.Dimension.Undefined as UndefinedDimension
import app.notifications4.DateUtils
import app.paywall4.PriveRiaEvent
import app.planner.PlanUIState
import social.onboarding.SocialOnboardingUiState
import nutrition.model.NutritionScoreUIState
import app.compose3.StringFormatter
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationsPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexRelations
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordProgressTrackerData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategoryUiState
import kotlin.math.roundToInt
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that transforms or filters each value according to [index]
 * before passing it on to [downstream].
 */
class SwitchingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val index: Int
) :
    FlowCollector<Any?> {

    /**
     * Calls downstream.emit at most once for each incoming value, and only after that value's
     * branch has decided what to send.
     */
    override suspend fun emit(value: Any?) {
        // Branches 18 and 19 use this shared undefined dimension for any axis that has no finite
        // pixel value.
        val num = UndefinedDimension
        when (index) {
            0 -> {
                // Emits whether the count is positive, so a count of 0 gives false and a count of
                // 3 gives true; the count is also printed each time.
                val count = value as Int
                println(StringFormatter.concat(count, "COUNT "))
                val p = count > 0
                downstream.emit(p)
            }

            1 -> {
                // A null record is dropped; a non-null one is passed on unchanged.
                val dailyRecord = value as DailyRecord?
                if (dailyRecord != null) {
                    downstream.emit(value)
                }
            }

            2 -> {
                // A null plan, or a plan whose list is null, gives an empty list, so downstream
                // always receives a list in this branch.
                val plandata = value as PlanData?
                val dailyrecordsNotEmpty = plandata?.dailyrecordsNotEmpty
                val planRealRegistrationDates = if (dailyrecordsNotEmpty != null) {
                    dailyrecordsNotEmpty.map { DateUtils.normalizeDate(it.realRegistrationDate) }
                } else {
                    emptyList()
                }
                downstream.emit(planRealRegistrationDates)
            }

            3 -> {
                val username = (value as SocialOnboardingUiState).username
                downstream.emit(username)
            }

            4 -> {
                // Only false passes; true is dropped.
                if ((value as Boolean) == false) {
                    downstream.emit(value)
                }
            }

            5 -> {
                val pairData = value as Pair<*, *>
                val firstWithoutEmpty = pairData.first as ProgressTrackerWidgetByCategoryUiState
                // A null second element leaves the first state as it is; otherwise the list
                // replaces that state's listDailyRecord through copy.
                val listDailys = pairData.second as List<*>?
                val myProgressUiState =
                    listDailys?.let { firstWithoutEmpty.copy(listDailyRecord = it) } ?: firstWithoutEmpty
                downstream.emit(myProgressUiState)
            }

            6 -> {
                // The date is null when the state has no user, and that null is still emitted.
                val scoreUpdateInUtc =
                    (value as NutritionScoreUIState).user?.nutritionScoreUpdateDateUTC
                downstream.emit(scoreUpdateInUtc)
            }

            7 -> {
                val uiState = value as PlanUIState
                val planDataImmutable = uiState.planDataImmutable
                // The state is emitted only when the immutable plan has a non-empty entries map
                // and an active daily record and a user are all present.
                if (planDataImmutable != null && planDataImmutable.entriesMap?.isNotEmpty() == true && uiState.activeDailyrecord != null && uiState.user != null) {
                    downstream.emit(value)
                }
            }

            8 -> {
                val preferences = value as Preferences
                // A flag counts as true only when it is stored as true, so a missing key reads as
                // false.
                val exerciseSync =
                    preferences[HealthConnectSettingsManager.exerciseSyncKey] == true
                val exerciseAddGoal =
                    preferences[HealthConnectSettingsManager.exerciseAddGoalKey] == true
                val lifestyleSync =
                    preferences[HealthConnectSettingsManager.lifestyleSyncKey] == true
                val lifestyleAddGoal =
                    preferences[HealthConnectSettingsManager.lifestyleAddGoalKey] == true
                val steps = preferences[HealthConnectSettingsManager.stepsKey] == true
                val weight = preferences[HealthConnectSettingsManager.weightKey] == true
                val fat = preferences[HealthConnectSettingsManager.fatKey] == true
                val measures = preferences[HealthConnectSettingsManager.measuresKey] == true
                val sleep = preferences[HealthConnectSettingsManager.sleepKey] == true
                val nutrition = preferences[HealthConnectSettingsManager.nutritionKey] == true
                val water = preferences[HealthConnectSettingsManager.waterKey] == true
                val migration =
                    preferences[HealthConnectSettingsManager.needMigrationForOldUsersKey]
                val newprefs = HealthConnectPrefs(
                    migration, exerciseSync, exerciseAddGoal, lifestyleSync,
                    lifestyleAddGoal, steps, weight, fat, measures, sleep, nutrition, water
                )
                downstream.emit(newprefs)
            }

            9 -> {
                // Emits the options stored under the nutrition_score key of the notification
                // preferences.
                val notificationOptions =
                    (value as NotificationsPrefs).getNotification("nutrition_score")
                downstream.emit(notificationOptions)
            }

            10 -> {
                // Unwraps a data store state: data yields its value, a read failure rethrows its
                // own error, and a final, closed or uninitialized state throws
                // IllegalStateException, so only data ever reaches downstream.
                val frequency = when (val state = value as StoreState<*>) {
                    is StoreData -> {
                        state.value
                    }

                    is StoreReadFailure -> {
                        throw state.error
                    }

                    is StoreFinal, is StoreClosed, is StoreUninitialized -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }

                downstream.emit(frequency)
            }

            11 -> {
                // If the collecting coroutine's job has been cancelled, ensureActive throws
                // CancellationException before the value is forwarded.
                currentCoroutineContext().ensureActive()
                downstream.emit(value)
            }

            12 -> {
                // Nulls are dropped, and every other value passes unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }

            13 -> {
                // Keeps only back stack entries whose destination navigator name is composable.
                val lclist = (value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
                downstream.emit(lclist)
            }

            14 -> {
                val lclist = (value as List<FastModel>).map { it.toFast() }
                downstream.emit(lclist)
            }

            15 -> {
                // A null relation stays null and is emitted as null rather than dropped.
                val sync = (value as ObvaBexRelations?)?.toObvaBex()
                downstream.emit(sync)
            }

            16 -> {
                val data = (value as List<DailyRecordProgressTrackerData>)
                // Logs the list size before mapping each item to its immutable form.
                StringFormatter.log(data.size, "flow dailyrecord usecase ", "ProgressTracker2")
                val items = data.map { it.toDailyRecordProgressTrackerImmutable() }
                downstream.emit(items)
            }

            17 -> {
                val membership = value as PriveRiaEvent
                // Only these three family plan events pass; every other event is dropped.
                if ((membership == PriveRiaEvent.FAMILY_PLAN_JOIN_MEMBER)
                    || (membership == PriveRiaEvent.FAMILY_PLAN_SUCCESS_JOINED)
                    || (membership == PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR)
                ) {
                    downstream.emit(value)
                }
            }

            18 -> {
                var brush: ImageSize? = null
                val imageSize = value as Size
                // An unspecified size maps to the original image size.
                if (imageSize == Size.Unspecified) {
                    brush = ImageSize.ORIGINAL
                } else {
                    // A side below 0.5 emits nothing. For example, 120.4 by 80.6 gives 120 by 81
                    // pixels, and an infinite or NaN side gives the undefined dimension instead of
                    // a pixel count.
                    if (imageSize.width >= 0.5f && imageSize.height >= 0.5f) {
                        val cornerRadiusX = if (imageSize.width.isInfinite() || imageSize.width.isNaN()) {
                            num
                        } else {
                            PixelDimension(imageSize.width.roundToInt())
                        }
                        val cornerRadiusY = if (imageSize.height.isInfinite() || imageSize.height.isNaN()) {
                            num
                        } else {
                            PixelDimension(imageSize.height.roundToInt())
                        }

                        brush = ImageSize(cornerRadiusX, cornerRadiusY)
                    }
                }

                if (brush != null) {
                    downstream.emit(brush)
                }

            }

            19 -> {
                var brush: ImageSize? = null
                val bounds = value as Constraints
                // Constraints with a zero maximum width or height yield no size
                if (!bounds.isZero) {
                    // A bounded axis uses its maximum in pixels and an unbounded axis uses the
                    // undefined dimension, so bounds of 300 wide with unbounded height give 300
                    // pixels by undefined.
                    val cornerRadiusx = if (bounds.hasBoundedWidth) {
                        PixelDimension(bounds.maxWidth)
                    } else {
                        num
                    }
                    val cornerRadiusy = if (bounds.hasBoundedHeight) {
                        PixelDimension(bounds.maxHeight)
                    } else {
                        num
                    }

                    brush = ImageSize(cornerRadiusx, cornerRadiusy)
                }

                if (brush != null) {
                    downstream.emit(brush)
                }

            }

            20 -> {
                // As in branch 4, only false passes.
                if ((value as Boolean) == false) {
                    downstream.emit(value)
                }


            }

            else -> {
                // Any index not matched above forwards only true values.
                if ((value as Boolean)) {
                    downstream.emit(value)
                }
            }
        }
    }

}
