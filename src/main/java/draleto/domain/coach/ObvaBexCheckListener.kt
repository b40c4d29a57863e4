/*
 * Handles a toggle of one of a member's sync switches. The kind picks the field: 0 is syncPlan, 1
 * is syncFavorites, and any other value is syncShoppingList. The new checked state is written onto
 * the fragment's selected member, and the member is then saved through the view model's
 * userRepository.syncMember. Each kind passes the save result to a MemberUpdateObserver with its
 * own number (6, 5 and 7), observed under the view lifecycle owner.
 */
package draleto.domain.coach

import android.widget.CompoundButton

import androidx.lifecycle.liveData

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import app.coroutines.observeWith
import app.ui.observers.SuggestionResultObserver as MemberUpdateObserver

class ObvaBexCheckListener(val fragment: SyncPlanFragment, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind){
            0 ->{
                // With no selected member, the toggle is ignored and nothing is saved.
                if (fragment.selectedMember() != null){
                    fragment.selectedMember()?.let {
                        it.syncPlan = isChecked
                    }
                    val viewModel = fragment.viewModel()
                    val member = fragment.selectedMember()!!
                    // The liveData block starts only when the LiveData gets an active observer. It
                    // then emits syncMember's result once, on the view model's coroutine context.
                    val data = liveData(viewModel.coroutineContext) { emit(viewModel.userRepository.syncMember(member)) }
                    data.observeWith(fragment.viewLifecycleOwner, MemberUpdateObserver(6))
                }
            }
            1 -> {
                if (fragment.selectedMember() != null){
                    fragment.selectedMember()?.let {
                        it.syncFavorites = isChecked
                    }

                    val viewModel = fragment.viewModel()
                    val member = fragment.selectedMember()!!
                    val data = liveData(viewModel.coroutineContext) { emit(viewModel.userRepository.syncMember(member)) }
                    data.observeWith(fragment.viewLifecycleOwner, MemberUpdateObserver(5))

                }
            }
            else ->{
                if (fragment.selectedMember() != null) {
                    fragment.selectedMember()?.let {
                        it.syncShoppingList = isChecked
                    }
                    val viewModel = fragment.viewModel()
                    val member = fragment.selectedMember()!!
                    val data = liveData(viewModel.coroutineContext) { emit(viewModel.userRepository.syncMember(member)) }
                    data.observeWith(fragment.viewLifecycleOwner, MemberUpdateObserver(7))
                }
            }
        }
    }

}
