package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

/**
 * A value handler of the results screen that a [TallariaResultsObserver] of kind 20 passes its
 * values to (ObserveTagLiveDataLambda). Kind 3 takes the view model's tag: a request to call the
 * text analysis again resets the tag and starts the call, as the fragment's own tag observer does.
 */
class TallariaResultsCallback(val fragment: TallariaResultsFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            3 -> {
                if (o is TallariaLogViewModel.Tag.CALL_AGAIN_TALLARIA_TEXT) {
                    // The tag is reset first: LiveData hands its latest value to every new observer.
                    fragment.tallariaViewModel.tag.value = TallariaLogViewModel.Tag.NONE
                    fragment.tallariaViewModel.executeTallariaResponse.value = Unit
                }
            }
        }
    }
}
