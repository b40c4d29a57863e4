package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Registers this fragment's request for one runtime permission (launched with the permission's
 * name, e.g. the notification permission of the water reminders): [onGranted] runs when the user
 * grants it, [onDenied] when not. Must be called before the fragment is started.
 */
fun Fragment.requestPermission(
    onGranted: () -> Unit,
    onDenied: () -> Unit,
): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDenied()
    }
