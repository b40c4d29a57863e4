package com.dalrivo.technologies.Draleto.refactor.core.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.view.StreakAlertLiveService

/**
 * The receiver of the streak alert's alarm (request code 51, which StringResources.cancelStreakAlert
 * cancels together with the service): it stops [StreakAlertLiveService], as its name says.
 * Guess: the alarm marks the end of the live alert.
 */
class StopServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        context.stopService(Intent(context, StreakAlertLiveService::class.java))
    }
}
