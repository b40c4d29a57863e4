package com.dalrivo.technologies.Draleto.refactor.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.di.AppComponent
import app.flow.StepActionFunction
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.viewmodel.SessionViewModel
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

/**
 * The launcher. It checks the stored session (SessionViewModel.observeSession) and hands the result
 * to StepActionFunction's routing step, which opens the menu, onboarding, the migration, the meal
 * plan builder or the paywall. Widgets, notifications and sign-out restart the app here; the extras
 * and link they carry are handed on to the screen that the routing opens.
 */
class SplashActivity : BaseActivity() {

    /**
     * Set when a family-plan invite has taken over the navigation; the routing then skips the
     * Stripe, onboarding and meal plan builder branches.
     */
    var priveRiaTriggered = false

    /** Guards against repeated injection when the context becomes available more than once. */
    var injected = false

    private val sessionViewModel: SessionViewModel by viewModels()

    init {
        // Members are injected as soon as a context is available, before onCreate uses them.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            injected = true
            val appComponent = (application as DraletoApplication).generatedComponent() as AppComponent
            sharedPreferences = appComponent.sharedPreferencesProvider.get() as AppPreferences
            analyiticManager = appComponent.analyticsLogger()
            sharedPreferencesBackup = appComponent.securePreferencesProvider.get() as SecurePreferences
        }
    }

    fun getSplashViewModel(): SessionViewModel = sessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored Stripe purchase intent means the app is reopened after a Stripe checkout.
        val isStripeReturn = sharedPreferences.getPurchaseIntent() != null
        sessionViewModel.observeSession().observe(this, Observer { response ->
            StepActionFunction(this, isStripeReturn, 6).invoke(response)
        })
    }

    /** Hands on the link that opened the app, if any. */
    fun addLaunchExtras(intent: Intent) {
        getIntent().data?.let { intent.data = it }
    }

    /** Hands on the extras of the widget, shortcut or notification that opened the app. */
    fun addNotificationExtras(intent: Intent) {
        getIntent().extras?.let { intent.putExtras(it) }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens the menu with the launch link and extras, and closes the splash. */
        @JvmStatic
        fun openMenu(activity: SplashActivity) {
            val intent = Intent(activity, MenuActivity::class.java)
            activity.addLaunchExtras(intent)
            activity.addNotificationExtras(intent)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
