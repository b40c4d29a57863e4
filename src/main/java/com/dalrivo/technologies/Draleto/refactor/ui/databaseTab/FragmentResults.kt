package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/**
 * androidx's Fragment.setFragmentResultListener in the static call form DatabaseFragment uses
 * (fragment first): [listener] gets the request key and the result bundle of every
 * setFragmentResult for [requestKey] while [fragment] is at least STARTED.
 */
object FragmentResults {
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.setFragmentResultListener(requestKey, listener)
}
