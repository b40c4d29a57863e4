package app.sync3

import Qc.SupportHelper
import Um.DispatcherProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.meal2.UserRepository
import nutrition.model.calculateNutritionScore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutrientProgressWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import dagger.hilt.android.qualifiers.ApplicationContext
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import app.dailyrecord3.DailyPlanSource
import app.dailyrecord3.DailyRecordCache
import app.dailyrecord3.DailyRecordFactory
import app.dailyrecord3.DailyRecordLocalSource
import app.dailyrecord3.DailyRecordRemoteSource
import app.dailyrecord3.PlanCache
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay
import app.notifications4.incrementDate
import app.notifications4.parseJsonList

class DailyRecordSync @Inject constructor(
    private val mealsServices: MealsServices,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val userRepository: UserRepository,
    private val userServices: UserServices,
    private val dailyRecordCache: DailyRecordCache,
    private val planCache: PlanCache,
    private val dailyPlanSource: DailyPlanSource,
    private val coroutineDispatchers: DispatcherProvider,
    private val dailyRecordFactory: DailyRecordFactory,
    private val secondaryUserRepository: UserRepository,
    private val dailyRecordLocalSource: DailyRecordLocalSource,
    private val dailyRecordRemoteSource: DailyRecordRemoteSource,
    private val preferences: Preferences,
    private val appSyncHelper: AppSyncHelper,
    @ApplicationContext
    private val context: Context,
    private val supportHelper: SupportHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val clockProvider: Mutex
) : DailyRecordsSyncSource {

    suspend fun updateDailyRecordInFirebase(
        date: Date,
        countTrigger: Boolean = false,
        updatedrecordID: String?
    ): Response<Boolean> {
        // In cooking mode, trigger-counted calls return success without touching the record, the
        // mutex or the widgets.
        if (preferences.isCookingMode() && countTrigger) {
            return Response.Success(true)
        }

        // Without a current user there is nothing to upload, and the call reports success rather
        // than an error.
        val user = userRepository.getCurrentUser() ?: return Response.Success(true)
        // The mutex is taken before the try so the finally unlocks only a lock this call holds.
        // Concurrent updates for any date run one at a time, and a second call suspends until the
        // first one finishes.
        clockProvider.lock()
        try {
            // Recuperamos el registro actual
            val dailyRecord = dailyRecordLocalSource.getRecordByDate(date)
                ?.toDailyRecord()
                ?.let {
                    Log.d(
                        "dayINSIGHTSUMMARY",
                        "Before upload firebase ${it.obriLorSummary}"
                    )
                    // Both calls run on the record itself before the copy, so the copy sees the
                    // recalculated macros and consumed calories.
                    it.calculateExtraMacrosIfRequired(user = user.toUser())
                    it.mealProgress.updateConsumedCalories()
                    it.copy(
                        mealProgress = it.mealProgress.copy(
                            nutrientsProgress = it.nutrientsProgress,
                        )
                    )
                }?.let {
                    // The nutrition score is computed in a second step so that it reads the record
                    // that already carries the updated nutrientsProgress.
                    it.copy(
                        mealProgress = it.mealProgress.copy(
                            nutrientsProgress = it.nutrientsProgress,
                            nutritionScore = calculateNutritionScore(user.toUser(), it)
                        )
                    )
                } ?: return Response.Success(true)

            // The elvis above already returns when no local record exists, so at this point
            // dailyRecord always holds a value.
            if (dailyRecord != null) {
                // The recalculated record is written locally first, so the premium branch below
                // reloads it with the new values.
                dailyRecordLocalSource.updateRecordFull(dailyRecord.toModel(user.id))
            }

            // Si existe un usuario premium, actualizar en Firebase
            if (user.isPremium && preferences.hasAccount()) {
                // This reloads the row just saved so the uploaded plan item matches the local
                // data.
                val existDailyRecord = dailyRecordLocalSource.getRecordByDate(date)
                val realtimeMealData = preferences.getRealtimeDataString()
                // Missing realtime data gives an empty list instead of a failure. Each element is
                // deep-copied before it is attached to the upload.
                val oldRealtimeMealDataList = realtimeMealData
                    ?.parseJsonList<List<FenroMexModel>>()
                    ?.map { it.deepCopySerializable() } ?: emptyList()

                if (existDailyRecord != null) {
                    val updatedModel = existDailyRecord.toDailyRecordPlanItem(
                        realtimeMeals = oldRealtimeMealDataList,
                        deviceID = supportHelper.getAndroidId(context)
                    )
                    when (val response = dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollectionLikeMerge(
                        updatedModel,
                        user.id,
                        dailyRecord.realRegistrationDate,
                        updatedrecordID
                    )) {
                        is Response.Success -> {
                            response.data
                            val now = Date()
                            // Both timestamps use the same instant, so after a successful merge
                            // the record is marked modified and uploaded at the same moment.
                            dailyRecordLocalSource.markModified(
                                now,
                                listOf(existDailyRecord.dailyRecordModel.dailyRecordID)
                            )
                            dailyRecordLocalSource.markUploaded(
                                now,
                                listOf(existDailyRecord.dailyRecordModel.dailyRecordID)
                            )
                        }
                        is Response.Error -> throw response.failure
                    }
                } else {
                    return Response.Error(
                        Failure.ErrorWithMessage("no existe daily Record con la fecha ${date}")
                    )
                }
            } else {
                // For non-premium users or users without an account, the change is only marked
                // locally and nothing is sent remotely.
                val record = dailyRecordLocalSource.getRecordWithRelationsByDate(date)
                val markedRecrdID =
                    record?.dailyRecordModel?.dailyRecordID
                if (markedRecrdID != null) {
                    dailyRecordLocalSource.markModified(Date(), listOf(markedRecrdID))
                }
            }

            // Refresh every home-screen widget with the stored record
            CaloriesConsumedCaloriesWidgetAndroid.updateWidget(context)
            // Widgets refresh only after the record has been stored. They are skipped on every
            // early return and on any error.
            NutrientProgressWidgetAndroid.updateWidget(context)
            NutritionScoreWidgetAndroid.updateWidget(context)
            StepsWidgetAndroid.updateWidget(context)
            SleepWidgetAndroid.updateWidget(context)
            ArcDashboardWidgetAndroid.updateWidget(context)
            CaloriesConsumedCaloriesRemainingWidget.updateWidget(context)
            WeeklyCaloriesConsumedWidget.updateWidget(context)
            CaloriesConsumedCaloriesSmallWidget.updateWidget(context)
            return Response.Success(true)
        } catch (e: Exception) {
            println(e)
            Log.e("FIREBASADO", "fail updating dailyrecord", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseAnalytics.getInstance(context).b(
                Bundle(),
                "fibasasado_failure_update_upload"
            )

            return Response.Error(e)
        } catch (exItemPlan: Failure) {
            println(exItemPlan)
            FirebaseCrashlytics.getInstance().recordException(exItemPlan)
            FirebaseAnalytics.getInstance(context).b(
                Bundle(),
                "fibasasado_failure_update_upload"
            )
            Log.e("FIREBASADO", "fail updating dailyrecord", exItemPlan)
            return Response.Error(exItemPlan)
        } finally {
            // Runs on success, on error and on the early returns inside the try, so the mutex is
            // never left held.
            clockProvider.unlock()
        }
    }


    /**
     * Both bounds are inclusive: the end is stretched to the end of its day. For example, a start
     * at noon on day 1 with an end on day 3 processes day 1, day 2 and day 3, each at noon.
     */
    suspend fun syncDaysInRange(userID: String, startDate: Date, endDate: Date) {
        try {
            var d = startDate
            val end = endOfDay(endDate)
            while (d <= end) {
                // updatedrecordID receives the userID here. A failed day does not stop the loop,
                // because errors come back as Response.Error and are not thrown.
                updateDailyRecordInFirebase(d, updatedrecordID = userID)
                d = incrementDate(1, d)
            }
        } catch (e: Exception) {
            // Any exception that does escape ends the remaining days without reaching the caller.
            e.printStackTrace()
        }

    }

}
