package app.sync.exercises

import javax.inject.Inject

/**
 * The Health Connect permission manager that the graph hands to the Health Connect and menu view
 * models (the menu's two flag providers are this class in the graph), which call none of its members.
 */
class HealthConnectPermissionManager @Inject constructor()
