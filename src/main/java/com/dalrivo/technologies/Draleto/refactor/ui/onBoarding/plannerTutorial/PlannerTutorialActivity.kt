/*
 * Hosts the planner tutorial's navigation fragment and holds activity-scoped PlanViewModel and
 * UserDataViewModel instances. onCreate checks two required children, sets the content view, then
 * observes both view models' LiveData with empty observers. Up navigation goes through the nav
 * fragment's controller.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.viewbinding.ViewBindings
import app.plan.coroutines.PlanViewModel
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.menu.coroutines.UserDataViewModel
import androidx.navigation.findNavController

/**
 * Hilt entry point, so the default view-model factory can supply injected view models.
 */
@AndroidEntryPoint
class PlannerTutorialActivity : BaseActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The explicit producers only pass on the activity's default extras and factory.
     */
    val dailyRecordViewModel: PlanViewModel by viewModels(
        extrasProducer = { defaultViewModelCreationExtras },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    val healthViewModel: UserDataViewModel by viewModels(
        extrasProducer = { defaultViewModelCreationExtras },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623993, null, false)
        // Same pattern as a generated binding: missingId names the first absent child in the
        // exception.
        var missingId = 2131428701
        if (ViewBindings.findChildViewById<View>(view, 2131428701) != null) {
            missingId = 2131429398
            val navHostContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131429398)
            if (navHostContainer != null) {
                setContentView(view as ConstraintLayout)

                // Must run after setContentView; it throws if the nav fragment is not in the
                // hierarchy.
                this.findNavController(R.id.nav_fragment_planner_tutorial)

                // Empty observer bodies still keep each LiveData active while the activity is
                // started.
                dailyRecordViewModel.currentDailyRecord.observe(
                    this,
                    Observer { data ->

                    },
                )

                healthViewModel.switchedData.observe(this) {}
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = this.findNavController(R.id.nav_fragment_planner_tutorial)
        // Falls back to super when the controller cannot navigate up.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
