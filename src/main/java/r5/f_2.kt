package r5

/**
 * A navigation entry under its compiled name (SwitchLambda kind 26 builds one for a key from its class's
 * registered content key, metadata and content): Navigation 3's [androidx.navigation3.runtime.NavEntry].
 */
typealias f_2<T> = androidx.navigation3.runtime.NavEntry<T>
