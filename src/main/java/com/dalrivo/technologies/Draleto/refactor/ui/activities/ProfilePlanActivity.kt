package com.dalrivo.technologies.Draleto.refactor.ui.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the profile and plan settings outside the main menu (from the plan tab, the coach and the
 * shopping list shortcuts). Callers choose the section with the "openView" extra, or from the coach
 * with the "FITI_COACH" string; the launch extras become the first screen's arguments, where the
 * settings screens read them back. "shoppingList" opens the shopping list itself.
 */
@AndroidEntryPoint
class ProfilePlanActivity : BaseActivity() {
    /** Shared with the hosted screens, which read the user and the day through activityViewModels. */
    val planViewModel: PlanViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_nav_host)

        // The graph is set on every creation; after recreation the controller keeps its restored
        // back stack.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.profile_plan_navigation)
        if (intent.getStringExtra(OPEN_VIEW) == "shoppingList") {
            graph.setStartDestination(R.id.shoppingListsFragment)
        } else if (intent.getStringExtra("FITI_COACH") == "userDataSettings") {
            // The coach opens the account screen; it reads "FITI_COACH" from its arguments.
            graph.setStartDestination(R.id.accountFragment)
        }
        navController.setGraph(graph, intent.extras)

        // Empty observer only keeps the user LiveData active while this activity is started.
        userDataViewModel.switchedData.observe(this) { }
    }

    companion object {
        const val OPEN_VIEW = "openView"
    }
}
