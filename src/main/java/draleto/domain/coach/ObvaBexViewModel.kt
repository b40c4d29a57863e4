package draleto.domain.coach

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions

import app.evroVan.MemberSyncAndFetch
import app.evroVan.MemberSyncChecker
import app.evroVan.ConnectedMemberSync
import app.evroVan.ObvaBexActivator
import app.evroVan.ObvaBexLoader
import app.evroVan.ObvaBexMemberUpdater
import app.sync3.ObvaBexRepositoryImpl
import app.mealplan4.ConnectivityGate as ObvaBexNotifier
import app.ui.binding.PhotoCaptureController
import app.analytics3.AnalyticsBridge
import app.lottie.ActivityMigrationLoadingBinding
import app.premium.PremiumManager
import createfood.SharedCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ObvaBexViewModel(
  val planRepository: ObvaBexLoader,
  val syncRepository: ObvaBexActivator,
  val memberRepository: ObvaBexMemberUpdater,
  val dataSource: MemberSyncAndFetch,
  val userRepository: MemberSyncChecker,
  val planUseCase: ConnectedMemberSync,
  val coroutineContextProvider: PhotoCaptureController,
  val analyticsTracker: AnalyticsBridge,
  val sessionManager: PremiumManager,
  val dispatcherProvider: ActivityMigrationLoadingBinding,
  val draletoUtils: ObvaBexNotifier,
) : BaseViewModel() {

  /** The shared plan's repository, which the activator holds; the sync flows call it directly. */
  val obvaBexRepository: ObvaBexRepositoryImpl get() = syncRepository.obvaBexRepository

  /** The member use case under the name ObvaBexMemberSaveFlow reads. */
  val memberUpdater: ObvaBexMemberUpdater get() = memberRepository

  /** The repository that joins a shared plan by its code (ObvaBexIdFlow). */
  val obvaBexJoiner: ObvaBexRepositoryImpl get() = obvaBexRepository

  /** The repository that removes a member from the shared plan (ObvaBexMemberRemoveFlow). */
  val memberSyncChecker: ObvaBexRepositoryImpl get() = obvaBexRepository

  /** The id of the shared plan synced after a join (ObvaBexIdFlow posts it). */
  val obvaBexIdLiveData = MutableLiveData<String>()

  val dailyRecordInput = MutableLiveData<DailyRecord>()

  val expanded = MutableLiveData<Boolean?>(null)
  val syncResult = MutableLiveData<Boolean?>(null)
  val loading = MutableLiveData<Boolean?>(null)
  val errorState = MutableLiveData<Any?>(null)

  var canEditPlan: Boolean = true
  var canEditFavorites: Boolean = true
  var canEditShoppingList: Boolean = true
  var canEditMembers: Boolean = true
  var canEditDeepLink: Boolean = true

  /** The meal proportions the configure-plan screen edits, shared with the other screens of its activity. */
  val mealProportionsLiveData = MutableLiveData<List<MealProportions>>()

  /** The meal types (0 to 4) whose setup the meal list has completed; all five end the setup. */
  var mealType0Done: Boolean = false
  var mealType1Done: Boolean = false
  var mealType2Done: Boolean = false
  var mealType3Done: Boolean = false
  var mealType4Done: Boolean = false

  init {
    MutableLiveData<Any>()
  }

  /**
   * switchMap leaves this value null until dailyRecordInput gets its first value.
   * ObvaBexClickListener reads null as "no plan loaded yet".
   */
  val obvaBexLiveData = dailyRecordInput.switchMap(SharedCallback(this, 12))

  fun syncDailyRecord(record: DailyRecord) {
    // The insert runs on Dispatchers.IO so it stays off the main thread. viewModelScope cancels it
    // when the ViewModel is cleared.
    viewModelScope.launch(Dispatchers.IO) { dataSource.insertDailyRecord(record) }
  }

  /**
   * Only true clears the five canEdit flags. False or null leave them as they are, and nothing in
   * this class sets them back to true.
   */
  fun onSyncResultChanged(value: Boolean?) {
    if (value == true) {
      canEditPlan = false
      canEditFavorites = false
      canEditShoppingList = false
      canEditMembers = false
      canEditDeepLink = false
    }
    syncResult.value = value
  }

  fun toggleExpanded() {
    // A null value counts as false, so the first toggle sets true.
    expanded.value = !(expanded.value ?: false)
  }

  /** Joins the shared plan [planId] and syncs it (ObvaBexIdFlow); emits true once the join ran. */
  fun syncPlan(planId: String): LiveData<Any?> = liveData { ObvaBexIdFlow(this@ObvaBexViewModel, planId)(this) }

  /**
   * Set once a meal type's setup is saved (MealTypeViewHolder posts true); the meal list observes it
   * to re-bind each meal's calorie summary (MealAdapter).
   */
  val planSynced = MutableLiveData<Boolean>()

  /** The meal type waiting to be switched on; MealTextWatcher clears it once the toggle is done. */
  val pendingMealType = MutableLiveData<Int?>(null)

  /** Tells the meal list that a meal type's setup was saved (MealTypeViewHolder): [planSynced]. */
  fun post(synced: Boolean) {
    planSynced.postValue(synced)
  }

  /**
   * Ends the meal setup once all five meal types are set up (MealSetupCompletionJob passes null):
   * [loading], which NumberOfMealsFragment's restore put into loading (setLoading), takes [state].
   * Guess: finishing means leaving that loading state.
   */
  fun finish(state: Boolean?) {
    loading.postValue(state)
  }

  /**
   * The plan's master accepts [member] as the plan's new master (ObvaBexDialogFragment, whose toast
   * names the member): [ObvaBexRepositoryImpl.updateMasterMember]. Guess: accepting hands over the
   * admin role.
   */
  fun acceptPreparedUser(member: ObvaBexMember): LiveData<Response<Boolean>> = liveData(Dispatchers.IO) {
    emit(obvaBexRepository.updateMasterMember(member))
  }

  /**
   * The plan's master rejects [member] (ObvaBexDialogFragment): the member is removed from the
   * shared plan ([ObvaBexRepositoryImpl.removeMember]). Guess: rejecting removes the member.
   */
  fun rejectPreparedUser(member: ObvaBexMember): LiveData<Response<Boolean>> = liveData(Dispatchers.IO) {
    emit(obvaBexRepository.removeMember(member))
  }
}
