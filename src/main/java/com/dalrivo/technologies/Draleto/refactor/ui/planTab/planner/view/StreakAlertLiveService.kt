package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.view

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The streak alert's live service, declared in the manifest; the streak alert is ended by stopping
 * it (StringResources.cancelStreakAlert, StopServiceReceiver). It is started, not bound.
 * Guess: what the live alert shows is not written here; nothing in the tree describes it.
 */
class StreakAlertLiveService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
