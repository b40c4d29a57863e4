package fasting.dialog

import androidx.fragment.app.Fragment

/** The fragment's argument [key], read on first use (null when the arguments lack it). */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Fragment.argument(key: String): Lazy<T> = lazy { arguments?.get(key) as T }
