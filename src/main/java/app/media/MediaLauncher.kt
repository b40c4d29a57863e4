package app.media

/** The compose launchers for the photo pickers (rememberLauncherForActivityResult), as SwitchLambda holds them. */
typealias MediaLauncher = androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
