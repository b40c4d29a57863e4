package activity

/**
 * The activity that hosts the chat screens and owns their view models (Hilt's factory, its default creation
 * extras): androidx [androidx.activity.ComponentActivity], as app.activity.HostActivity maps it too.
 */
typealias HostActivity = androidx.activity.ComponentActivity
