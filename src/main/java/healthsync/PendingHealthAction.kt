package healthsync

/**
 * The health sync that waits for the health permission (ComposeCallbackAdapter kind 7 remembers it
 * as pending before asking). Guess: a marker with no data, the sync to run once permission is given.
 */
object PendingHealthAction
