package h

/** The launcher that rememberActivityResultLauncher returns and keeps across recompositions: activity-compose's [androidx.activity.compose.ManagedActivityResultLauncher]. */
typealias i_2 = androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
