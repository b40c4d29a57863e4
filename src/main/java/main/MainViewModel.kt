package main

import app.menu.coroutines.UserDataViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model of the main (menu) activity that the group detail screen takes from its activity:
 * [UserDataViewModel], the menu's MenuViewModel, which holds the bottom bar's height.
 */
typealias MainViewModel = UserDataViewModel

/** The bottom bar's height in px once measured (the menu's bottomNavHeight, [UserDataViewModel.progress]), as the group detail screen pads its content by it. */
val MainViewModel.bottomBarHeight: StateFlow<Float?> get() = progress
