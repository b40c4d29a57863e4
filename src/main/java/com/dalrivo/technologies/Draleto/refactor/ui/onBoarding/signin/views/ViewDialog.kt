package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the onboarding screens' bottom sheets: the sheet gets [bundle] as its arguments. */
object ViewDialog {
    fun showBottomSheet(
        bottomSheetFragment: DialogFragment,
        fragmentManager: FragmentManager,
        bundle: Bundle,
        tag: String,
    ) {
        // A second tap while the sheet is still open does not stack another one.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(fragmentManager, tag)
    }
}
