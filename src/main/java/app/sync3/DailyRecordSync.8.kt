package app.sync3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.toYyyyMmDd
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutrientProgressWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import app.notifications4.deepCopySerializable
import app.notifications4.parseJsonList
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt

class DailyRecordSync @Inject constructor(private val mealsServices: MealsServices,
                                          private val dailyPlanItemServices: DailyPlanItemServices,
                                          @Named("Io") private val ioDispatcher: SessionStore,
                                          private val userServices: UserServices,
                                          private val dailyRecordCache: MealRepository,
                                          private val dailyRecordRemoteSource: ExerciseRepository,
                                          private val planCache: FoodLocalDataSource,
                                          private val coroutineDispatchers: PlannerFoodRepository,
                                          private val dailyPlanSource: QuickItemLocalDataSource,
                                          @Named("Cpu") private val defaultDispatcher: SessionStore,
                                          private val dailyRecordLocalSource: DailyRecordRepository,
                                          private val appSyncHelper: BackupCache,
                                          private val preferences: AppPreferences,
                                          private val analyticsTracker: SocialRepository,
                                          @ApplicationContext private val context: Context,
                                          private val dailyRecordFactory: SupportHelper,
                                          private val dayCounter: FirestoreListenerRegistry,
                                          private val clockProvider: ClockProvider
) : DailyRecordsSyncSource {
    suspend fun updateDailyRecord(date: Date, fromPlan : Boolean, planId:String): Response<Boolean> {

        // In cooking mode, updates triggered from the plan are skipped entirely and reported as
        // success, so nothing is written locally or remotely.
        if(preferences.isCookingMode() && fromPlan){
            return Response.Success(true);
        }


        // Without a current user there is nothing to sync; this counts as success rather than an
        // error.
        val user = ioDispatcher.getCurrentUser() ?: return Response.Success(true)

        // Every return after this point sits inside the try, so the finally block always releases
        // this lock, including on early returns and thrown errors. The return on a missing user
        // happens before the lock, so that path needs no unlock.
        clockProvider.lock()
        try {
            val entity = dailyRecordLocalSource.getRecordByDate(date)
            val relDr = entity
            var dailyRecord: DailyRecord? = relDr?.toDailyRecord()



            // A missing local record for this date is not an error. The call reports success and
            // skips the rest.
            if (entity == null) return Response.Success(true)

            if (dailyRecord == null) {
                return Response.Success(true)
            }


            var updated:DailyRecord


            Log.d(
                "dayINSIGHTSUMMARY",
                "Before upload firebase " + dailyRecord.obriLorSummary
            )
            // Order matters here. Extra macros and consumed calories are recomputed on the mutable
            // record before the copy, so the copy carries the fresh values.
            dailyRecord!!.calculateExtraMacrosIfRequired(user.toUser())
            dailyRecord!!.mealProgress.updateConsumedCalories()
             updated = dailyRecord!!.copy(
                mealProgress = dailyRecord!!.mealProgress.copy(
                    nutrientsProgress = dailyRecord!!.nutrientsProgress
                )
            )
            // The score is computed from the copy that already holds the recalculated progress. A
            // null result skips the leaderboard upload, and null is stored as the score.
            val nutritionScore = NutritionScoreCalculator.calculateNutritionScore(user.toUser(), updated)

            if(nutritionScore != null) {
                // Converts the fractional total to an integer percentage, for example 0.837 gives
                // 84.
                val score = (nutritionScore.total * 100).roundToInt()
                val date = updated.realRegistrationDate.toYyyyMmDd()
                // Only users with a social profile upload to the leaderboard. An upload error is
                // only logged and does not stop the local save or the sync below.
                if (hasSocialProfile(user.id)) {
                    when (val socialResult = analyticsTracker.userResponseLeaderboard(score, date)) {
                        is Response.Success ->
                            Log.d("DraletoSocial", "Score $score at $date uploaded to leaderboard endpoint")

                        is Response.Error -> {
                            val failure = SocialFailureMapper.map(socialResult.failure)
                            Log.e("DraletoSocial", failure.message ?: "Error while uploading score $score at $date to leaderboard")
                        }
                    }
                }
            }
            // The score is stored on the record whether or not the leaderboard upload succeeded.
            updated = updated.copy(
                mealProgress = updated.mealProgress.copy(
                    nutrientsProgress = updated.nutrientsProgress,
                    nutritionScore = nutritionScore
                )
            )

            // The local row is saved before either branch, so both branches re-read the updated
            // record from local storage.
            dailyRecordLocalSource.update(updated.toModel(user.id))
            //CASO 1: DAILY RECORD DE FECHA x DE UN USUARIO NO PREMIUM / son usuarios no premium,
            if (!user.isPremium() || preferences.hasAccount() == false) {

                //Obtenemos Id del daily record
                val dailyRecordUpToDate = dailyRecordLocalSource.getRecordWithRelationsByDate(
                    date
                )
                // If the re-read finds no record or id, nothing is marked modified, and the call
                // still reports success.
                val dailyRecordUpToDateID = dailyRecordUpToDate?.dailyRecordModel?.dailyRecordID

                if (dailyRecordUpToDateID != null) {
                    dailyRecordLocalSource.markModified(  Date(), listOf(dailyRecordUpToDateID))
                }

            } else {
                // This re-reads the row just written so the plan item is built from the saved
                // state.
                val dailyRecordUpToDate = dailyRecordLocalSource.getRecordByDate(date)

                val stringList = preferences.getFenroMexUserList()
                // When the preference is absent, an empty list of repetitive meals is used instead
                // of failing.
                val fenroMexList = stringList?.let { parseJsonList(it) }?.map { deepCopySerializable< FenroMexModel>(it) }
                    ?: emptyList()

                // This returns an error without throwing, so the catch blocks do not report it,
                // but the finally block still unlocks.
                if (dailyRecordUpToDate == null) return Response.Error(Failure.ErrorWithMessage("no existe daily Record con la fecha " + date))

                val dailyRecordPlanItem = dailyRecordUpToDate.toDailyRecordPlanItem(
                    repetitiveMeals = fenroMexList,
                    localIdentifier = dailyRecordFactory.getAndroidId(context)
                )
                // A remote error is thrown so the catch blocks below log and report it. The record
                // is then left without the modified and backed-up marks.
                when (val response = dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
                    dailyRecordPlanItem = dailyRecordPlanItem,
                    userID = user.id,
                    registrationDate = updated.realRegistrationDate,
                    planID = planId
                )) {
                    is Response.Error -> throw response.failure
                    is Response.Success -> {
                        // One timestamp is shared so the modified time and the backed-up time are
                        // equal for this record.
                        val date = (Date())
                        dailyRecordLocalSource.markModified(date, listOf(dailyRecordUpToDate.dailyRecordModel.dailyRecordID))
                        dailyRecordLocalSource.markBackedUp(date, listOf(dailyRecordUpToDate.dailyRecordModel.dailyRecordID))
                    }
                }
            }

            // Refresh the home screen widgets with the updated record
            CaloriesConsumedCaloriesWidgetAndroid.updateWidget(context)
            // The widgets refresh only after a successful local or remote path. Error returns and
            // thrown errors skip them.
            NutrientProgressWidgetAndroid.updateWidget(context)
            NutritionScoreWidgetAndroid.updateWidget(context)
            StepsWidgetAndroid.updateWidget(context)
            SleepWidgetAndroid.updateWidget(context)
            ArcDashboardWidgetAndroid.updateWidget(context)
            CaloriesConsumedCaloriesRemainingWidget.updateWidget(context)
            WeeklyCaloriesConsumedWidget.updateWidget(context)
            CaloriesConsumedCaloriesSmallWidget.updateWidget(context)

            return Response.Success(true)
        }
        catch (error: Failure) {
            // Failure is caught before the general Exception handler. Both report to crash
            // reporting and analytics and return the error instead of rethrowing.
            println(error)
            FirebaseCrashlytics.getInstance().recordException(error)
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())
            android.util.Log.e("FIREBASADO", "fail updating dailyrecord", error)
            return Response.Error(error)
        }
        catch (e: Exception) {
            println(e)
            android.util.Log.e("FIREBASADO", "fail updating dailyrecord", e)
            FirebaseCrashlytics.getInstance().recordException(
                e
            )
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())
            return Response.Error(e)
        }
        finally {
            // Runs on every exit from the try, paired with the lock() call above; removing it
            // would leave the lock held after any return or exception.
            clockProvider.unlock()
        }
    }


}
