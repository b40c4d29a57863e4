package app.ui3

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Listens on the parent fragment manager for the result sent under [requestKey] (see
 * [sendFragmentResult]); the fragment is the lifecycle owner, so the listener lives as long as it.
 * [listener] gets the request key and the result bundle.
 */
fun Fragment.listenFragmentResult(requestKey: String, listener: (String, Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }
}

/** As above, for listeners that read only the result bundle. */
fun Fragment.listenFragmentResult(requestKey: String, listener: (Bundle) -> Unit) {
    listenFragmentResult(requestKey) { _: String, bundle: Bundle -> listener(bundle) }
}

/** As above, with the listening [fragment] passed in; the listener's own result is ignored. */
fun listenFragmentResult(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) {
    fragment.listenFragmentResult(requestKey) { key: String, bundle: Bundle -> listener(key, bundle) }
}
