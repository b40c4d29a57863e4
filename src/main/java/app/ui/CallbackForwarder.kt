/*
 * Adapts one untyped callback to many event sources. The kind fixed at construction decides, on
 * every call, how the incoming value is cast. It also decides whether the value is passed on as
 * is, reduced to one field, or wrapped in an action object before the callback sees it. No state
 * is kept beyond the callback and the kind, so each instance serves one kind of source.
 */
package app.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import app.newmessage.Search as SearchAction
import app.search.location.SetPhotoToCrop as PhotoSelected
import app.search.location.SetDescription
import app.search.location.SetName
import app.search.location.UpdateLocationPermissionStatus
import app.social.messages.SearchQuery
import app.ui.lambdas2.SendFeedback
import app.location.LocationPermissionStatus
import profilemodel.Profile
import social.onboarding.SetBio as SetBioAction
import social.onboarding.SetPrivacyAction as SetFlagAction
import social.onboarding.SetName as SetNameAction
import social.onboarding.SetUsername as SetUsernameAction
import social.onboarding.ShowError
import social.onboarding.UpdateLocationPermissionStatus as UpdateLocationPermissionStatusAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.focus.FocusState

// Forwards each event to the callback, wrapping it in an action where needed.
class CallbackForwarder(private val callback: Function1<Any?, Any?>, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?) {
        // Any kind outside 0 to 28, negatives included, falls to the last branch and is treated as
        // a Dp.
        when (kind) {
            // Each cast throws if the value isn't the type its kind expects, and a null also fails
            // these non-null casts. A kind must therefore only be paired with a source that emits
            // that type.
            0 -> callback.invoke(it as LazyListScope)
            1 -> callback.invoke(it as Boolean)
            2 -> callback.invoke(SendFeedback(it as String))
            3 -> callback.invoke(it as String)
            4 -> callback.invoke(it as Boolean)
            5 -> callback.invoke(it as Boolean)
            6 -> callback.invoke(it as String)
            7 -> callback.invoke(SearchQuery(it as String))
            // Only the profile's id reaches the callback, not the profile itself; kind 16 does the
            // same.
            8 -> callback.invoke((it as Profile).id)
            9 -> callback.invoke(SetName(it as String))
            10 -> callback.invoke(SetDescription(it as String))
            // The focus change is reduced to a Boolean, so the callback gets true or false rather
            // than the whole state.
            11 -> callback.invoke((it as FocusState).isFocused)
            12 -> callback.invoke(it as String)
            // A null Uri is dropped here and the callback isn't called at all; kind 18 behaves the
            // same way.
            13 -> (it as Uri?)?.let { uri -> callback.invoke(PhotoSelected(uri)) }
            14 -> callback.invoke(UpdateLocationPermissionStatus(it as LocationPermissionStatus))
            15 -> callback.invoke(SearchAction(it as String))
            16 -> callback.invoke((it as Profile).id)
            17 -> callback.invoke(UpdateLocationPermissionStatusAction(it as LocationPermissionStatus))
            18 -> (it as Uri?)?.let { uri -> callback.invoke(ShowError(uri)) }
            19 -> callback.invoke(SetNameAction(it as String))
            20 -> callback.invoke(SetUsernameAction(it as String))
            21 -> callback.invoke(SetBioAction(it as String))
            22 -> callback.invoke(SetFlagAction(it as Boolean))
            23 -> callback.invoke(it as String)
            24 -> callback.invoke(it as Dp)
            25 -> callback.invoke(it as Dp)
            26 -> callback.invoke(it as Dp)
            27 -> callback.invoke(it as Dp)
            28 -> callback.invoke(it as Dp)
            else -> callback.invoke(it as Dp)
        }
    }
}
