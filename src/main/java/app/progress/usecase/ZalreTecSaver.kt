/*
 * Saves a body-measurement record for the current user. When imperial length and syncing are both
 * on, each measurement is passed through G(). When the type is 1 the fat percentage is computed,
 * and the fat-percentage card is added to the progress order at most once. A deep copy is inserted
 * through the repository, then repository sync and an optional Health Connect write run in an
 * unawaited IO coroutine. The call returns the body measures fetched from 0 up to the end of
 * today.
 */
package app.progress.usecase

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.bumptech.glide.G
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.EmptyHolder
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import app.migrations.AppPreferences
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay as endDate
import app.widgets.MacroType
import java.util.Date
import javax.inject.Inject

class ZalreTecSaver @Inject constructor(
    val repository: UserRepository2,
    emptyHolder: EmptyHolder,
    val healthConnectRepository: HealthConnectRepository,
    private val progressCardUseCase: ProgressTrackerWidgetOrderUseCase,
    private val sharedPreferenceDraleto: AppPreferences,
    @ApplicationContext context: Context
){

    suspend fun saveZalreTec(
        zalreTec: ZalreTec,
        requirePermissions: Boolean,
        syncHealthConnect: Boolean
    ): Response<List<ZalreTec>> {
        // An exception here, such as from a !! on a null user or null preferences or from a failed
        // insert, becomes a Response.Error through the catches at the end.
        return try {
            val user = repository.getCurrentUser()!!
            // The copy taken here is never read afterwards; conversion below mutates the caller's
            // zalreTec in place.
            val deepCopyZalreTec = zalreTec.deepCopySerializable()

            // Each non-null measurement is replaced by its G() result, and null fields stay null.
            if (user.preferences!!.metricPreferences.isImperialLength && syncHealthConnect){
                zalreTec.arm = zalreTec.arm?.G()
                zalreTec.hip = zalreTec.hip?.G()
                zalreTec.neck = zalreTec.neck?.G()
                zalreTec.chest = zalreTec.chest?.G()
                zalreTec.thigh = zalreTec.thigh?.G()
                zalreTec.waist = zalreTec.waist?.G()
                zalreTec.forearm = zalreTec.forearm?.G()
                zalreTec.calf = zalreTec.calf?.G()
            }

            // The percentage is computed from the user and the measurements as they stand after
            // any conversion above.
            if (zalreTec.fatPercentageType == 1){
                val fatPercentage = User.calculateFatPercentage(user, zalreTec)
                zalreTec.fatPercentage = fatPercentage
            }

            // The flag defaults to true and is set to false after the first non-zero fat
            // percentage. It is cleared even when the card order is null, so the automatic add is
            // tried only once.
            if (sharedPreferenceDraleto.prefs.getBoolean("canAddFatPercentageWidgetAutomatic", true) && zalreTec.fatPercentage != null && zalreTec.fatPercentage != 0.0){
                // verificar que no este ya
                val progressCardsOrder = user.progressCardsOrder
                // Working on a set means an existing FAT_PERCENTAGE_KEY is not added twice, and a
                // null order skips the update.
                val progressCardsOrderList = progressCardsOrder?.toMutableSet()
                Log.d("ProgressCardOrder2", "${progressCardsOrderList}")
                progressCardsOrderList?.add(MacroType.FAT_PERCENTAGE_KEY)
                Log.d("ProgressCardOrder2New", "${progressCardsOrderList}")
                progressCardsOrderList?.toMutableList()?.let {
                    progressCardUseCase.updateWidgetOrder(it)
                }
                sharedPreferenceDraleto.prefs.edit {
                    putBoolean("canAddFatPercentageWidgetAutomatic", false)
                }

            }

            Log.d("Measure2", "insert measure $zalreTec")

            // The insert gets its own deep copy, while zalreTec itself goes to the background
            // sync.
            val zalreTecX = zalreTec.deepCopySerializable()

            // A failed insert throws its Failure, so no sync is launched.
            when (val responseInsertMeasure = repository.insertZalreTec(zalreTecX)) {
                is Response.Success<*> -> {}
                is Response.Error -> throw responseInsertMeasure.failure
            }

            // This coroutine is not awaited, so the function returns before it finishes, and
            // anything thrown inside it does not reach this function's catches.
            CoroutineScope(Dispatchers.IO).launch {
                val responseSync = repository.syncZalreTec(zalreTec)
                if (responseSync is Response.Error) throw responseSync.failure

                if (requirePermissions){
                    val currentUser = repository.getCurrentUser()!!
                    val healthResponse = healthConnectRepository.syncZalreTecToHealthConnect(currentUser, zalreTec)
                    when (healthResponse) {
                        is Response.Success -> {
                            // weightEnabled is switched on only when the write reports true and
                            // the flag was off.
                            if (healthResponse.data && !currentUser.healthConnectPreferences.weightEnabled){
                                currentUser.healthConnectPreferences = currentUser.healthConnectPreferences.apply {
                                    weightEnabled = true
                                }
                                repository.savePreferences(currentUser.preferences!!)
                            }
                        }
                        is Response.Error -> Log.d("healtConnectWriteError", "${healthResponse.failure}")

                    }

                }

            }

            // endDate is the epoch-millisecond time of endOfDay applied to the current moment.
            val endDate = endDate(Date()).time

            val responseGetAll = repository.fetchBodyMeasures(0L, endDate)
            // A failed fetch still returns Success with an empty list once the insert has
            // succeeded.
            Response.Success(
                when(responseGetAll){
                    is Response.Error -> emptyList()
                    is Response.Success -> responseGetAll.data
                }
            )

        }catch (e: Exception){
            Response.Error(Failure.FirebaseError(), e.message.toString())
        }catch (e: Failure){
            Response.Error(e)
        }
    }

}
