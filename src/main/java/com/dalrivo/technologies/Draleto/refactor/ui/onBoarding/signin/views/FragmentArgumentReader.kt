package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.fragment.app.Fragment

/**
 * The value under [key] in the fragment's arguments, as the onboarding steps read their flags
 * (REDO_ONBOARDING, TYPE_USE_CASE); the fragment must have been opened with arguments.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Fragment.retrieveArgument(key: String): T = requireArguments().get(key) as T
