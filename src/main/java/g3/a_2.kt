package g3

/**
 * The editable preferences under their compiled name (SwitchLambda kind 7 trims the stored sets in them;
 * CallbackDispatch kind 15 writes a value through them): DataStore's
 * [androidx.datastore.preferences.core.MutablePreferences].
 */
typealias a_2 = androidx.datastore.preferences.core.MutablePreferences
