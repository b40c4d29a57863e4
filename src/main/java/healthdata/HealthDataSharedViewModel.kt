package healthdata

import app.menu.coroutines.UserDataViewModel

/**
 * The activity's shared view model of the user and their Health Connect data, under the name the
 * body-fat sheet uses.
 */
typealias healthDataSharedViewModel = UserDataViewModel

/** Syncs the Health Connect data again, as after the sheet was granted its permissions. */
fun UserDataViewModel.updateHealthConnect() = fetchHealthConnectData()
