package host

/** The app's hosting activity under the name the settings actions import: [activity.HostActivity]. */
typealias HostActivity = activity.HostActivity
