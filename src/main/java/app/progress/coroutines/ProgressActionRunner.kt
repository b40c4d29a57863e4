/*
 * Runs one of many small UI actions, picked by caseId, against the object held in capturedRef.
 * Each case casts the captured element to the type it needs and makes one call on it. That type
 * can be a progress, plan, group feed, user data, paywall or coach chat view model, a
 * FocusRequester or a function. The caller must pair each caseId with an element of the matching
 * type. Most progress cases rebuild a state object with one flag or field reset and hand it back
 * to the view model.
 */
package app.progress.coroutines

import app.billing.flow.PlanStatus
import app.chat.items.DismissDialog
import app.coach2.CoachChatViewModel
import app.groups.coroutines.GroupFeedEvent
import app.groups.coroutines.GroupFeedViewModel
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import kotlin.jvm.internal.Ref
import androidx.compose.ui.focus.FocusRequester

/**
 * If the element's type doesn't fit the caseId, the cast throws ClassCastException. Cases that
 * cast to a nullable type skip their call when the element is null; the others throw on null.
 */
class ProgressActionRunner(
    private val capturedRef: Ref.ObjectRef<Any?>,
    private val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel
                // A null state is passed on as null rather than rebuilt.
                val value = viewModel.checkInUiState.value
                // copy of the state with its tenth property reset to false
                viewModel.setCheckInState(value?.let {
                    // All 17 components are passed by position, so adding, removing or reordering
                    // a CheckInUIState property means changing this call.
                    CheckInUIState(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), false,
                        it.component11(), it.component12(), it.component13(), it.component14(), it.component15(),
                        it.component16(), it.component17(),
                    )
                })
            }
            // Cases 1, 2 and 3 are identical. A null view model does nothing, and a null record is
            // written back as null. Otherwise the record is swapped for the rebuilt copy below.
            1 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel?
                viewModel?.let {
                    val records = it.selectedRecord
                    val value = records?.let { holder -> holder.value }
                    // copy of the response with its last property reset to false
                    val response: InsertWeightResponse? = value?.let { current ->
                        InsertWeightResponse(current.component1(), current.component2(), current.component3(), current.component4(), false)
                    }
                    viewModel.selectedRecord.value = response
                }
            }
            2 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel?
                viewModel?.let {
                    val records = it.selectedRecord
                    val value = records?.let { holder -> holder.value }
                    val response: InsertWeightResponse? = value?.let { current ->
                        InsertWeightResponse(current.component1(), current.component2(), current.component3(), current.component4(), false)
                    }
                    viewModel.selectedRecord.value = response
                }
            }
            3 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel?
                viewModel?.let {
                    val records = it.selectedRecord
                    val value = records?.let { holder -> holder.value }
                    val response: InsertWeightResponse? = value?.let { current ->
                        InsertWeightResponse(current.component1(), current.component2(), current.component3(), current.component4(), false)
                    }
                    viewModel.selectedRecord.value = response
                }
            }
            // Cases 4, 5 and 6 are identical: copy keeps every WeightUIState field except
            // showErrorWeightFromAnotherSource, which becomes null. The cast throws if
            // weightUiState holds null or another type.
            4 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel
                val w = viewModel.weightUiState.value as WeightUIState
                viewModel.setDailyRecordState(w.copy(showErrorWeightFromAnotherSource = null))
            }
            5 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel
                val w = viewModel.weightUiState.value as WeightUIState
                viewModel.setDailyRecordState(w.copy(showErrorWeightFromAnotherSource = null))
            }
            6 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel
                val w = viewModel.weightUiState.value as WeightUIState
                viewModel.setDailyRecordState(w.copy(showErrorWeightFromAnotherSource = null))
            }
            7 -> {
                // Here the captured element is a callback, not a view model, and it runs once.
                val goToHealthConnect = capturedRef.element as () -> Unit?
                goToHealthConnect.invoke()
            }
            // This works like cases 4 to 6, but it skips a null view model and clears
            // errorSaveWeight instead. WeightUIState.showWeightRangeError reads errorSaveWeight,
            // so the range error goes away.
            8 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel?
                viewModel?.let {
                    val w = viewModel.weightUiState.value as WeightUIState
                    viewModel.setDailyRecordState(w.copy(errorSaveWeight = false))
                }
            }
            // Cases 9 to 12 are identical and only request focus on the captured FocusRequester.
            9 -> {
                val focusTarget = capturedRef.element as FocusRequester
                focusTarget.requestFocus()
            }
            10 -> {
                val focusTarget = capturedRef.element as FocusRequester
                focusTarget.requestFocus()
            }
            11 -> {
                val focusTarget = capturedRef.element as FocusRequester
                focusTarget.requestFocus()
            }
            12 -> {
                val focusTarget = capturedRef.element as FocusRequester
                focusTarget.requestFocus()
            }
            13 -> {
                val viewModel = capturedRef.element as PlanViewModel
                viewModel.setTrackingEnabled(false)
            }
            14 -> {
                val viewModel = capturedRef.element as GroupFeedViewModel
                // GroupFeedEvent is passed as an object, not constructed, so every call sends the
                // same instance.
                viewModel.onEvent(GroupFeedEvent)
            }
            15 -> {
                val viewModel = capturedRef.element as ProgressTrackerViewModel?
                viewModel?.let {
                    val userStore = it.userStore
                    // Nothing is logged when either the view model or its userStore is null.
                    userStore?.logProgressSummaryPhaseOptions("start new goal")
                }
            }
            16 -> {
                val viewModel = capturedRef.element as UserDataViewModel
                viewModel.submitItem(PlanStatus.CLOSE, null)
            }
            17 -> {
                val viewModel = capturedRef.element as PayWallViewModel
                // Case 17 is the case the secondary constructor serves. It reaches the paywall
                // through showPaywall, whereas cases 18 to 20, 23 and 24 call setPaywallVisible.
                viewModel.showPaywall.j(true)
            }
            18 -> {
                // Cases 18, 19, 20 and 24 all hide the paywall. Cases 18 and 20 skip a null view
                // model, while 19 and 24 throw on one.
                val viewModel = capturedRef.element as PayWallViewModel?
                viewModel?.setPaywallVisible(false)
            }
            19 -> {
                val viewModel = capturedRef.element as PayWallViewModel
                viewModel.setPaywallVisible(false)
            }
            20 -> {
                val viewModel = capturedRef.element as PayWallViewModel?
                viewModel?.setPaywallVisible(false)
            }
            21 -> {
                val viewModel = capturedRef.element as PayWallViewModel
                viewModel.setDismissed(false)
            }
            22 -> {
                val viewModel = capturedRef.element as PayWallViewModel?
                viewModel?.loadPaywallData()
            }
            // Case 23 is the only case that makes the paywall visible through setPaywallVisible.
            23 -> {
                val viewModel = capturedRef.element as PayWallViewModel?
                viewModel?.setPaywallVisible(true)
            }
            24 -> {
                val viewModel = capturedRef.element as PayWallViewModel
                viewModel.setPaywallVisible(false)
            }
            else -> {
                // Any caseId outside 0 to 24, negative ones included, lands here.
                val viewModel = capturedRef.element as CoachChatViewModel
                val event = DismissDialog
                // The result of tryEmit is not checked, so this call never waits, and an emit that
                // is refused goes unnoticed here.
                viewModel.eventChannel.tryEmit(event)
            }
        }
    }

    /**
     * For a caller that holds the view model itself rather than a reference to it
     * (OfferAfterPaywallContent, case 17): [viewModel] becomes the captured element.
     */
    constructor(viewModel: PayWallViewModel, caseId: Int) :
        this(Ref.ObjectRef<Any?>().also { it.element = viewModel }, caseId)
}
