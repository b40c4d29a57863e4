package app.hosts

/**
 * `app.hosts.HostFragment` that SwitchRunnable's kind 8 takes off and puts on a LiveData (removeObserver,
 * observeForever): an [androidx.lifecycle.Observer] of any value.
 */
typealias HostFragment = androidx.lifecycle.Observer<Any?>
