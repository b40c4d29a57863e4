package com.dalrivo.technologies.Draleto.refactor.ui.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import base.OnboardingBaseActivity
import databinding.ActivityMigrationLoadingBinding
import app.callbacks.SwitchLambda
import app.viewmodel.SessionViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class MigrationLoadingActivity : OnboardingBaseActivity() {

    lateinit var binding: ActivityMigrationLoadingBinding
    private val viewModel: SessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMigrationLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTheme(2132148237)

        // Keeps the display on while this screen is shown, so the device does not sleep and stop
        // the activity partway through the migration.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The migration starts before the observer is attached.
        viewModel.runMigrationIfNeeded()
        viewModel.eventResult.observe(this) { result ->
            when (result) {
                is RequestError -> {
                }
                is RequestSuccess -> {
                    // DEFAULT_STATE (0) is the initial value; a success carrying it is ignored.
                    if (result.data == DEFAULT_STATE) {
                        return@observe
                    }
                }
            }
            // Any other result goes to the screen's result handler: the progress, the menu at 100,
            // or the failure.
            SwitchLambda(this, 25).invoke(result)
        }
    }

    /**
     * Back is swallowed so the user cannot leave this screen while the migration runs.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/**
 * The observer's names for the two outcomes of [SessionViewModel.eventResult]: the progress (a
 * Success carrying the percentage) and the failure.
 */
private typealias RequestSuccess = Response.Success<*>
private typealias RequestError = Response.Error
