/*
 * Backs the notification settings screens. Each save method launches a coroutine in viewModelScope
 * that writes one kind of preference (weight, body measures, meal, water or a generic item)
 * through its store, and some of them log the outcome with println. The update methods are plain
 * aliases for the save methods. notificationsState turns the settings repository's scheduler flow
 * into a StateFlow. getNotifications and deletePreviousNotifications work directly on the system
 * NotificationManager; getNotifications sets LiveData.value, so it must be called on the main
 * thread.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.dates.DateProvider
import app.remote.RemoteConfigProvider
import app.sync3.AuthRepository
import app.reminders.RemoteStore
import app.reminders.SettingsStore
import app.health.settings.NotificationSettingsRepository
import app.fasting2.SyncChecker
import app.mealplan4.ReportedAttributionUseCase
import app.weight.ActivityTransitionOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationItemPrefs
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationsPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mealplan.builder.BodyMeasuresNotificationUseCase
import mealplan.builder.Holder
import mealplan.builder.MealNotificationUseCase
import kotlinx.coroutines.flow.SharingStarted

class NotificationsViewModel(
    private val weightRepository: ActivityTransitionOptions,
    private val mealPlanRepository: BodyMeasuresNotificationUseCase,
    private val calendarRepository: MealNotificationUseCase,
    chartMetricKind: AuthRepository,
    categoryKey: BillingManager,
    val bodyMeasuresRepository: Holder,
    rangeCalculator: DateProvider,
    configSource: RemoteConfigProvider,
    private val waterNotificationRepository: ReportedAttributionUseCase,
    val reminderConfig: SettingsStore,
    val reminderPrefsStore: RemoteStore,
    private val notificationSettingsManager: NotificationSettingsRepository,
    private val notificationScheduler: SyncChecker,
) : BaseViewModel() {
    private val _resultLiveData = MutableLiveData<Any>()
    private val _statusLiveData = MutableLiveData<Any>()
    /** The result and the status of the saves, as the notification settings screen observes them. */
    val resultLiveData: LiveData<Any> get() = _resultLiveData
    val statusLiveData: LiveData<Any> get() = _statusLiveData
    /**
     * Holds a String rather than a Boolean, so observers compare text; its first value is the
     * string "false".
     */
    private val _isEnabledLiveData = MutableLiveData<String?>("false")

    /**
     * WhileSubscribed(5000) keeps collecting upstream for five seconds after the last collector
     * leaves, so a quick screen rotation does not restart it; until the first emission, readers
     * get a default NotificationsPrefs().
     */
    val notificationsState = notificationSettingsManager.scheduler.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = NotificationsPrefs()
    )

    /** The enabled state that loadNotifications posts (a string). */
    val isEnabledLiveData: MutableLiveData<String?> get() = _isEnabledLiveData

    /** The stores that the save helpers (SaveMealNotification, SaveBodyMeasuresPreferences) write through. */
    val mealNotificationStore: MealNotificationUseCase get() = calendarRepository
    val bodyMeasuresNotificationStore: BodyMeasuresNotificationUseCase get() = mealPlanRepository

    // The launched blocks' helpers, run in [scope] (viewModelScope).
    private suspend fun postValueCoroutine(scope: CoroutineScope, value: String) = postValue(this, value)
    /**
     * Builds a SaveBodyMeasuresAndPrint with this view model and the preferences and invokes it at
     * once; the meal helper below does the same with SaveMealNotificationAndPrint.
     */
    private suspend fun saveBodyMeasuresAndPrint(scope: CoroutineScope, preferences: BodyMeasuresNotificationPreferences) =
        SaveBodyMeasuresAndPrint(this, preferences)()
    private suspend fun saveMealNotificationAndPrint(scope: CoroutineScope, model: MealNotificationModel) =
        SaveMealNotificationAndPrint(this, model)()

    /**
     * Returns at once; the work runs on Dispatchers.IO inside viewModelScope, so it is cancelled
     * when the view model is cleared.
     */
    fun loadNotifications(mealPlanUid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            postValueCoroutine(viewModelScope, mealPlanUid)
        }
    }

    fun saveBodyMeasuresPreferences(bodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferences) {
        // Launches on viewModelScope's main dispatcher; any move to a background thread is left to
        // the helper it calls.
        viewModelScope.launch {
            saveBodyMeasuresAndPrint(
                viewModelScope,
                bodyMeasuresNotificationPreferences
            )
        }
    }

    fun saveMealNotification(mealNotification: MealNotificationModel) {
        viewModelScope.launch {
            saveMealNotificationAndPrint(
                viewModelScope,
                mealNotification
            )
        }
    }

    fun saveWeightPreferences(
        weightNotificationPreferences: WeightNotificationPreferences
    ) {
        viewModelScope.launch {
            // Only the repository call moves to IO; the handling of the response below resumes on
            // the main dispatcher.
            val response = withContext(Dispatchers.IO) {
                weightRepository.scheduler.updateWeightNotification(weightNotificationPreferences)
            }
            when (response) {
                is Response.Success<*> -> {
                    // The Success data is cast to Boolean; a non-Boolean payload throws
                    // ClassCastException inside the launched coroutine.
                    val isEnabled = response.data as Boolean
                    println(isEnabled.toString())
                }

                is Response.Error -> {
                    println(response.failure.message.toString())
                }
            }
        }
    }


    fun saveWaterPreferences(
        notificationPreferences: WaterNotificationPreferences
    ) {
        // Here the whole block runs on IO, and only a Success is logged; an Error result passes
        // without any output.
        viewModelScope.launch(Dispatchers.IO) {
            val response = waterNotificationRepository.updatePreferences(notificationPreferences)
            if (response is Response.Success<*>) {
                println("Se actualizo las notificationes correctamente")
            }
        }
    }

    // The names the notification settings screens' callbacks call the saves by.
    fun updateWeightNotification(preferences: WeightNotificationPreferences) = saveWeightPreferences(preferences)
    fun updateBodyNotification(preferences: BodyMeasuresNotificationPreferences) = saveBodyMeasuresPreferences(preferences)
    fun updateWaterNotification(preferences: WaterNotificationPreferences) = saveWaterPreferences(preferences)
    fun updateNotificationItem(prefs: NotificationItemPrefs) = saveNotificationItem(prefs)

    fun saveNotificationItem(
        prefs: NotificationItemPrefs,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationSettingsManager.updateNotification(prefs)
            // isSynced() is called only when the item was turned on, and only after
            // updateNotification returns; turning an item off just writes the preference.
            if (prefs.isEnabled) notificationScheduler.isSynced()
        }
    }

    private val _notificationStatus = MutableLiveData<NotificationStatus>(NotificationStatus.Idle)

    /** The load of the app's showing notifications ([getNotifications]); [NotificationStatus.Idle] until it runs. */
    fun getNotificationStatus(): LiveData<NotificationStatus> = _notificationStatus

    /**
     * Guess: loads the ids of the app's notifications that are showing (the system's NotificationManager) into
     * [getNotificationStatus].
     */
    fun getNotifications(context: Context) {
        // Loading and the result are both set synchronously through LiveData.value, so an active
        // observer sees Loading first and then the result.
        _notificationStatus.value = NotificationStatus.Loading
        _notificationStatus.value = try {
            // activeNotifications lists this app's notifications that are still showing, and each
            // one is reduced to its int id.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            NotificationStatus.Success(manager.activeNotifications.map { it.id })
        } catch (e: Exception) {
            NotificationStatus.Error(e)
        }
    }

    /** Guess: cancels the app's notifications that are showing, before the new set is scheduled. */
    fun deletePreviousNotifications(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
