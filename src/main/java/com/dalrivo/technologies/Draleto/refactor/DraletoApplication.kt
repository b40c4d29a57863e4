package com.dalrivo.technologies.Draleto.refactor

import android.app.Application
import android.content.Context
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManagerHolder
import modules.ContextHolder

/**
 * The app's Application. It owns the singleton component (app.di.AppComponent), which Hilt's
 * component managers reach through generatedComponent(), and keeps the application context for the
 * code that has no context of its own.
 */
class DraletoApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * Builds the component once, on the first generatedComponent() call, with this application as
     * the context that every binding receives.
     */
    private val componentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(ContextHolder(this)) })

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        appContext = this
        // The component is built before anything else runs, as Hilt's application does.
        generatedComponent()
        super.onCreate()
    }

    companion object {
        /**
         * The application context; set when the application is created, before any activity,
         * service or receiver of the app runs.
         */
        lateinit var appContext: Context
            private set
    }
}
