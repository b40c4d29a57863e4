/*
 * Run on the main thread after a delay, it hides the fragment's default progress bar; kind 0 and
 * every other kind do exactly the same.
 */
package draleto.domain.coach

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import app.notifications4.setVisibleOrGone

class ObvaBexRunnable(val fragment: SyncPlanFragment, val kind: Int) :
    Runnable {
    override fun run() {
        when(kind){
            0 ->{  fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)}
            else -> {  fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)}
        }
    }
}
