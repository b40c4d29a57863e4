package controls

import androidx.lifecycle.MutableLiveData
import transition.ScreenStateHolder

/** Guess: holds the current screen-state change, which ActionHandler kind 4 sets. */
class ScreenHost {
    val current: MutableLiveData<ScreenStateHolder<*>> = MutableLiveData()
}
