package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

import androidx.fragment.app.Fragment

/**
 * Readers of one key of a fragment's arguments, as the Tallaria sheets read their ARGS_* flags.
 */

/** The flag under [key]; the fragment must have been opened with it. */
fun Fragment.requiredBoolean(key: String): Boolean {
    val args = requireArguments()
    check(args.containsKey(key)) { "Fragment $this was opened without the argument $key" }
    return args.getBoolean(key)
}

/** The flag under [key], or [defaultValue] when the fragment has no arguments or no such key. */
fun Fragment.optionalBoolean(key: String, defaultValue: Boolean): Boolean =
    arguments?.getBoolean(key, defaultValue) ?: defaultValue

/** The Parcelable or Serializable value under [key], or null when it is absent or of another type. */
@Suppress("DEPRECATION")
inline fun <reified T> Fragment.optionalParcelable(key: String): T? =
    arguments?.get(key) as? T
