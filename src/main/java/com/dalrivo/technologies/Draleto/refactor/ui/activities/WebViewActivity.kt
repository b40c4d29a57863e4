/*
 * Shows a JavaScript-enabled WebView for the "url" extra, but only once
 * UserDataViewModel.switchedData and PlanViewModel.dailyData both hold values. onCreate takes the
 * day from an optional CURRENT_DATE extra, asks PlanViewModel to load that day's data from
 * switchedData, and watches dailyDataMediator until both values exist before calling setupWebView.
 * Back presses walk the web history first, then set a RESULT_OK result that carries any inserted
 * meal item. The navigation bar style follows the device night mode.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities

import app.sync3.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.util2.nowMillis as getCurrentDateMillis
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.BlogBinding
import app.coroutines.observeLiveData
import app.coroutines.observeMediatorLiveData
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel
import webclient.WebViewClientWithMode

@AndroidEntryPoint
class WebViewActivity : BaseActivity() {
    /**
     * viewModels returns a Lazy, so each read goes through .value and gets the same
     * activity-scoped instance.
     */
    private val viewModel = viewModels<UserDataViewModel>()
    private val mealViewModel = viewModels<PlanViewModel>()
    private lateinit var binding: BlogBinding
    private var toolbarBinding: AnalyticsLogger? = null

    fun getMealViewModel(): PlanViewModel = mealViewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BlogBinding.inflate(layoutInflater)
        //gestion de color de status bar y navigation bar segun el tema del dispositivo
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Used only in light mode, as the light scrim; colorBars is the dark scrim in both modes.
        val colorActivity = ContextCompat.getColor(applicationContext, R.color.fondoModeDark)
        val colorBars = ContextCompat.getColor(applicationContext, R.color.primaryLight)

        enableEdgeToEdge(
            navigationBarStyle = if (isDarkTheme) {
                SystemBarStyle.dark(colorBars)
            } else {
                SystemBarStyle.light(colorActivity, colorBars)
            }
        )
        // The root must be the content view before the insets listener is attached at the end of
        // onCreate.
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        var currentDate : Date
        val intent = intent
        val intentExtras = intent?.extras

        // If there are extras but no CURRENT_DATE key, getLong falls back to the present time; a
        // stored 0L gives the epoch date.
        if (intent != null && intentExtras!=null){
            val currentDateMillis = intentExtras.getLong("CURRENT_DATE", Date().time)
            currentDate = Date(currentDateMillis)
        } else {
            currentDate = Date(getCurrentDateMillis())
        }
        // Starts loading user data before switchedData.value is checked below.
        viewModel.value.loadInitialData()
        getMealViewModel().dailyData.observeLiveData(this){

        }
        viewModel.value.switchedData.observe(this) { userData ->
        }
        lifecycleScope.launch(Dispatchers.IO){

        }

        // The web view is only set up once both the user data and the daily data are available
        if (viewModel.value.switchedData.value != null && getMealViewModel().dailyData.value != null){
            println("setup webview data 2")
            setupWebView()
        } else {
            println("setup webview data")
            // Passes the switchedData LiveData itself rather than its current value, together with
            // the chosen date; if dailyDataMediator is null afterwards, no observer is attached
            // here.
            getMealViewModel().loadDailyData(viewModel.value.switchedData, currentDate)
            getMealViewModel().dailyDataMediator?.observeMediatorLiveData(this) {
                println("setup webview data a1")
                // The mediator can emit before both sources have values, so each emission checks
                // again; every emission that finds both values calls setupWebView, which sets the
                // client and loads the URL again.
                if (viewModel.value.switchedData.value != null && getMealViewModel().dailyData.value != null){
                    println("setup webview data 3")
                    setupWebView()
                } else {
                    println("setup webview data a2")
                }
            }
        }

        // Enabled from the start and bound to this activity's lifecycle; it handles every back
        // press, including those from the icon1 click.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()){
                    binding.webView.goBack()
                } else {
                    // Once there is no page history left, the press only sets the result through
                    // returnResult.
                    returnResult()
                }
            }
        })

        setActivityWindowInsetsListenerIme(binding.root)

    }

    /**
     * The result code is always RESULT_OK; MEAL_ITEM_WAS_INSERTED is present only when the
     * PlanViewModel holds an inserted item, so readers must handle its absence.
     */
    fun returnResult() {
        val result = Intent().apply {
            if (getMealViewModel().insertedMealItem != null) {
                putExtra("MEAL_ITEM_WAS_INSERTED", getMealViewModel().insertedMealItem)
            }
        }
        setResult(Activity.RESULT_OK, result)
    }

    fun setupWebView() {
        binding.webView.webViewClient = WebViewClientWithMode(1)

        // Without a url extra the activity finishes; the click listeners below are still attached.
        intent.getStringExtra("url")?.let {
            binding.webView.loadUrl(it)
        } ?: finish()

        binding.icon1.setOnClickListener {
            // onBackPressed goes through the dispatcher, so the callback registered in onCreate
            // decides between going back in the WebView and setting the result.
            onBackPressed()
        }

        binding.icon2.setOnClickListener {
            // url is the page currently loaded and can be null if nothing has loaded yet.
            shareUrlToWhatsApp(binding.webView.url)
        }

        binding.icon3.setOnClickListener {
            showCardDeleteFood()
        }

    }

    companion object {
        /** The start flag the web view's back handling reads (BackPressedCallback kind 26), as SplashActivity's. */
        const val DEFAULT_FLAG = 0
    }
}
