/*
 * Packs the sync screen's callbacks into one Function0 whose kind picks the action. Kind 0 hides
 * the progress bar, 1 returns the menu's switched User, and 2 starts the plan sync when online.
 * Kind 3 or any other kind reads a boolean argument of the fragment.
 */
package draleto.domain.coach

import androidx.lifecycle.liveData

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import app.coroutines.observeWith
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.notifications4.setKeepScreenOn

class ObvaBexLambda(val fragment: SyncPlanFragment, val kind: Int)
    : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind){
            0 -> {
                fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
                Unit
            }
            1 -> {
                // Throws if switchedData holds null or a value that is not a User.
                fragment.menuViewModel.switchedData.value!! as User
            }
            2 -> {
                if(!fragment.draletoUtilsRefactor.isInternetAvailable()){
                    fragment.showToast(fragment.getString(R.string.lodsd))
                    fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
                    return Unit
                }
                fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(true)
                // The screen stays on until ObvaBexObserver kind 1 clears it.
                fragment.setKeepScreenOn(true)
                val viewModel = fragment.viewModel()
                val member = fragment.selectedMember()!!
                // The selected member must be set, or the !! above throws. ObvaBexObserver kind 1
                // receives the sync result.
                val data = liveData(viewModel.coroutineContext) { emit(viewModel.syncRepository(member, false)) }
                data.observeWith(fragment.viewLifecycleOwner, ObvaBexObserver(fragment, 1))
                Unit
            }
            // Returns null when the fragment has no arguments, and false when the key is absent.
            3 -> {fragment.arguments?.getBoolean("ARGS_IS_BOTTOMSHEET", false)}
            else -> {fragment.arguments?.getBoolean("ISFROM_PLAN", false)}
        }
    }
}
