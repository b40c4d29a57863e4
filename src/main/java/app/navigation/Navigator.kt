package app.navigation

/**
 * androidx.navigation's Navigator ([navigation.Navigator]), as the paywall's NavHost names it for the navigators it
 * remembers its NavController with (an empty array).
 */
typealias Navigator = navigation.Navigator
