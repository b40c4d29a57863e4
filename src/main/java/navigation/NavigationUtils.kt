package navigation

/**
 * `navigation.NavigationUtils` of the deferred UI tasks (TaskRunnable kind 22 pops the report-bug
 * screen's back stack with `NavigationUtils.findNavController(fragment)`): androidx's
 * [androidx.navigation.fragment.NavHostFragment], whose companion holds that static lookup.
 */
typealias NavigationUtils = androidx.navigation.fragment.NavHostFragment
