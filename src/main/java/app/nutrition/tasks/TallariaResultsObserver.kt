/*
 * Observes fragment data by kind. Kind 20 forwards the value to a wrapped callback, 0 shows a
 * forced message banner, 1 launches an intent, and 2 runs the fragment's
 * `alienInternetAccessDetectedExec`. Any other kind refreshes unlocked-recipe headers. Kinds 0, 2
 * and the last reset their source value after handling it, so each value acts only once.
 */
package app.nutrition.tasks

import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications4.showMessageBanner
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

/**
 * 0 -> forceMessage
 * 1 -> intentLiveData
 */
class TallariaResultsObserver(val fragment: TallariaResultsFragment, val kind: Int
) : Function1<Any?, Unit> {
    /** The handler that kind 20 hands each value to (ObserveTagLiveDataLambda's tag observer). */
    private var handler: ((Any?) -> Unit)? = null

    /** Kind 20: observes for [callback], whose fragment this observer works on. */
    constructor(callback: TallariaResultsCallback, kind: Int) : this(callback.fragment, kind) {
        handler = callback
    }

    override operator fun invoke(o: Any?) {
        when (kind) {
            // `handler` is set only by the secondary constructor; with the primary constructor,
            // kind 20 does nothing.
            20 -> handler?.invoke(o)
            0 -> {
                val mensaje= o as String?
                /**---------MOSTRAR MENSAJE--------*/
                mensaje?.let {

                    println("FORCEMESSAGE SNACKBAR")
                    if (it.isNotEmpty()){
                        println("FORCEMESSAGE CUSTOMSNACKBAR ${it}")
                        fragment.showMessageBanner(
                            (fragment.binding!!.eventCode as FrameLayout),
                            it, 2131232836
                        )
                    }

                    // Any non-null message, even an empty one, is cleared here, so it is consumed
                    // once. The null this posts back is skipped by `?.let`.
                    fragment.mPlanViewmodel.updateForceMessage(null)
                }
            }
            1 -> {
                val intent = o as Intent
                fragment.resultLauncher.launch(intent,null)
            }
            2 -> {
                (o as Boolean?)?.let {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.alienInternetAccessDetectedExec()
                    }
                    fragment.mSubscriptionViewModel.alienInternetAccessDetected.value = null
                }
            }
            else -> {
                val isTallariaUnlockedRecipesUpdate = o as Boolean
                // Only true triggers the refresh, and the flag is set back to false afterwards.
                if (isTallariaUnlockedRecipesUpdate){
                    println("tallariaUnlockedRecipesUpdate  -> "+ fragment.tallariaViewModel.unlockedRecipes.value)
                    fragment.adapter?.alreadyAddedIds = fragment.tallariaViewModel.unlockedRecipes.value
                    fragment.adapter?.refreshHeader()
                    fragment.tallariaViewModel.unlockedRecipesUpdated.value = false
                }

            }
        }
    }
}
