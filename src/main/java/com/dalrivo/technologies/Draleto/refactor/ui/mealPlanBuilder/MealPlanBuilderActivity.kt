/*
 * Hosts the meal plan builder. It builds a layout with two Compose hosts, sets the system bar
 * style for the current night mode, and starts loading data in the user, calendar and plan view
 * models before the navigation host is drawn. onCreate picks the first screen from an intent extra
 * or a stored flag, marks the plan view model as used from the builder, and starts loading meals,
 * custom meals and calendar state. One Compose host draws MealPlanBuilderNavHost with the
 * activity's nav controller. The other shows a backup-error dialog when the user data view model
 * reports unsaved data with its error flag set.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import com.dalrivo.technologies.Draleto.refactor.ui.theme.Typography
import androidx.viewbinding.ViewBindings
import app.compare.ScreenshotCallback
import app.compare.ScreenshotLifecycleObserver
import app.mealplan.CalendarViewModel
import app.database.coroutines.DatabaseViewModel
import app.plan.coroutines.PlanViewModel
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.coroutines.UserDataViewModel
import app.paywall4.SharedPreferencesUtils
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Hilt injects into this activity. Its view models come from viewModels(), so they last as long as
 * the activity does, and any fragment that uses activityViewModels() for the same class gets the
 * same instance.
 */
@AndroidEntryPoint
class MealPlanBuilderActivity : BaseActivity() {

    /**
     * Assigned once in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: G_2

    val mainViewModel: UserDataViewModel by viewModels()

    /**
     * Fragments share this instance, which holds the builder's meals, selection and first-time
     * state.
     */
    val setupViewModel: CalendarViewModel by viewModels()

    /** The setup view model under the name the calendar jobs read it by (LoadMealsCoroutine, MealPlanLambda). */
    val mealPlanBuilderViewModel: CalendarViewModel get() = setupViewModel

    val planViewModel: PlanViewModel by viewModels()

    /**
     * Read on first use in onCreate. It is false when the launching intent has no such extra.
     */
    private val isFromOnboarding by lazy {
        intent.getBooleanExtra(IS_FROM_ONBOARDING, false)
    }

    private val databaseViewModel: DatabaseViewModel by viewModels()
    /**
     * Same class, owner and default key as mainViewModel, so both delegates return one shared
     * instance.
     */
    val userDataViewModel: UserDataViewModel by viewModels()

    /**
     * Results from this launcher are dropped. It must be registered at construction, because the
     * Activity Result API rejects registration once the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Hilt fills this when the activity is created, so read it only from onCreate onward.
     */
    @Inject
    lateinit var bottomSheetManager: BottomSheetStateManager
    var screenshotCallback: ScreenshotCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up both compose hosts
        val view = layoutInflater.inflate(2131623983, null, false)
        // findChildViewById returns null when the layout lacks the view. The error then names the
        // missing resource, so the failure shows up here and not at a later cast.
        val contentComposeView = ViewBindings.findChildViewById(view, 2131428434) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428434))
        val dialogComposeView = ViewBindings.findChildViewById(view, 2131428437) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428437))
        binding = G_2(view as ConstraintLayout, contentComposeView, dialogComposeView, 25)

        val colorToFind = ContextCompat.getColor(applicationContext, R.color.Morado)

        val peruBg = ContextCompat.getColor(applicationContext, R.color.peru_bg)

        // On night mode the navigation bar uses the dark style with peruBg. Otherwise it uses the
        // light style with colorToFind as the scrim and peruBg as the dark scrim. The !! throws if
        // resources or configuration is null.
        enableEdgeToEdge(
            navigationBarStyle = when ((resources?.configuration?.uiMode)!! and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    SystemBarStyle.dark(peruBg)
                }

                else -> {
                    SystemBarStyle.light(colorToFind, peruBg)
                }
            }
        )
        setContentView(binding.b_2 as ConstraintLayout)

        // The content view must be set first, because findNavController looks this ID up in the
        // activity's view tree and throws if it is not found.
        val navController = findNavController(R.id.nav_host_meal_plan_builder)
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        mainViewModel.loadUserData()

        // Either source sends the user to the choose-goal screen. The stored
        // IS_FROM_ONBOARDING_PLAN_BUILDER value is then written as true.
        if (isFromOnboarding || sharedPreferences.getIsFromOnboardingPlanBuilder()) {
            findNavController(R.id.nav_host_meal_plan_builder).navigate(R.id.mealPlanBuilderChooseGoalId)
            SharedPreferencesUtils.putBoolean(sharedPreferences.prefs, "IS_FROM_ONBOARDING_PLAN_BUILDER", true)
        }

        // Set on every creation, so the shared plan view model always knows it is running inside
        // the builder.
        planViewModel.isFromPlanBuilder = true
        // isFirstTime is set to false only when saved builder data exists and its id is not empty.
        // Null data or an id of "" leaves the view model's own value in place.
        if (sharedPreferences.getMealPlanBuilderData() != null) {
            if (sharedPreferences.getMealPlanBuilderData()!!.id != "") {
                setupViewModel.isFirstTime = false
            }
        }
        // This runs off the main thread in lifecycleScope, so it is cancelled when the activity is
        // destroyed. Any Exception from loadMeals is caught and dropped, and a failed load leaves
        // the screen running without those meals.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                mainViewModel.loadMeals()
            } catch (e: Exception) {

            }
        }
        // Restores the calendar view model's state before the nav host below first composes.
        setupViewModel.loadState()

        (binding.c as ComposeView).apply {
            setContent {
                DraletoTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = if ((resources?.configuration?.uiMode)!! and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                            colorResource(R.color.background_peru)
                        } else {
                            colorResource(R.color.background_light)
                        },
                    ) {
                        // This is the same controller used above, so a jump to the choose-goal
                        // screen is already on its back stack when the host draws.
                        MealPlanBuilderNavHost(
                            navController = navController, sharedPreferences = sharedPreferences
                        )

                    }
                }

            }
        }


        planViewModel.planData.observe(this) {
        }

        mainViewModel.customMeals.observe(this) {
        }

        binding.apply {
            mainViewModel.loadCustomMeals()

        }

        setActivityWindowInsetsListenerIme(binding.b_2 as ConstraintLayout)

        // Removing before adding keeps a single registration of the observer, even if this code
        // runs again.
        lifecycle.removeObserver(lifecycleObserver)
        lifecycle.addObserver(lifecycleObserver)


        (binding.d as ComposeView).apply {
            setContent {
                MaterialTheme {
                    // The condition reads the current values at composition time. The dialog
                    // appears only when dataSaved is exactly false and showDialogErrorBackup is
                    // exactly true, so a null value in either hides it.
                    if (mainViewModel.dataSaved.value == false && mainViewModel.showDialogErrorBackup.value == true) {
                        mainViewModel.setShowDialogErrorBackup(false)
                        // Both the dismiss request and the OK button clear the error flag through
                        // the view model.
                        AlertDialog(
                            onDismissRequest = { mainViewModel.setShowDialogErrorBackup(false) },
                            title = {
                                Text(text = stringResource(R.string.uppss) + " " + stringResource(R.string.backup_error),
                                    modifier = Modifier.padding(8.dp),
                                    fontFamily = Typography.customFontFamily,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.5.sp,
                                    color = if (isSystemInDarkTheme()) {
                                        colorResource(R.color.text_show_plan_peru)
                                    } else {
                                        colorResource(R.color.text_show_plan)
                                    },)
                            },
                            icon = {
                                Image(
                                    painter = painterResource(R.drawable.dialog_error_upload_backup),
                                    contentDescription = null,
                                    alignment = Alignment.Center
                                )
                            },

                            text = {
                                Text(
                                    text = stringResource(R.string.error_backup),
                                    modifier = Modifier.padding(8.dp),
                                    fontFamily = Typography.customFontFamily,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.5.sp,
                                    color = if (isSystemInDarkTheme()) {
                                        colorResource(R.color.text_show_plan_peru)
                                    } else {
                                        colorResource(R.color.text_show_plan)
                                    },
                                )
                            },
                            shape = if ((LocalConfiguration.current?.uiMode)!! and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                                RoundedCornerShape(24.dp)
                            } else {
                                RoundedCornerShape(24.dp)
                            },
                            containerColor = if (isSystemInDarkTheme()) {
                                colorResource(R.color.background_peru)
                            } else {
                                Color.White
                            },
                            confirmButton = {
                                TextButton(
                                    onClick = {
                                        mainViewModel.setShowDialogErrorBackup(false)

                                    }, colors = ButtonDefaults.textButtonColors(
                                        contentColor = if ((resources?.configuration?.uiMode)!! and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                                            colorResource(R.color.button_change_available_peru)
                                        } else {
                                            colorResource(R.color.button_change_available)
                                        },
                                        containerColor = Color.Transparent
                                    ),
                                    shape = if ((LocalConfiguration.current?.uiMode)!! and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                                        ShapeDefaults.ExtraSmall
                                    } else {
                                        ShapeDefaults.ExtraSmall
                                    }
                                ) {
                                    Text(
                                        text = stringResource(R.string.OK),
                                        fontFamily = Typography.customFontFamily,
                                        fontSize = 14.sp,
                                        letterSpacing = 0.5.sp,
                                    )

                                }
                            },
                            dismissButton = {
                            },

                            )
                    }
                }
            }
        }
    }

    /**
     * onDestroy also runs on a configuration change, while the view models survive it. The
     * calendar's selected items are therefore emptied on rotation as well as on finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        setupViewModel.selectedItems.clear()
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Property initializers run during construction, so this observer exists before onCreate
     * registers it and onDestroy removes it.
     */
    val lifecycleObserver = ScreenshotLifecycleObserver(this, 1)

}
