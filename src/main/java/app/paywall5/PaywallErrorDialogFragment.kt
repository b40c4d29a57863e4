/*
 * Shows a paywall error dialog with two help links and a dismiss button. onCreateView builds an
 * ErrorDialogBinding by hand, and onStart sizes the window. onViewCreated logs a diagnostic
 * analytics event, initializes the PayWallViewModel scoped to the host activity, records in
 * preferences that the error was shown and wires the three clickable views. The binding must exist
 * before onViewCreated runs, since every use there dereferences it with !!.
 */
package app.paywall5

import accounts.AccountHelper
import app.progress.widgets.SwitchAction
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.createViewModelLazy
import app.mealplan4.ActivityDestination
import app.meal.LanguageConstants
import app.migrations.AppPreferences
import app.paywall3.PayWallViewModel
import app.ui.binding.ErrorDialogBinding
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import finders.ViewFinder
import androidx.viewbinding.ViewBindings

class PaywallErrorDialogFragment : InjectableDialogFragment() {

    /**
     * Set only when onCreateView finds every required child view; otherwise it stays null because
     * that method throws instead.
     */
    private var binding: ErrorDialogBinding? = null

    /**
     * DialogClickListener reads this as a Boolean, so a value of any other type would make that
     * cast fail.
     */
    val lazyFeature by lazy(SwitchAction(this, 27))

    /**
     * Scoped to the host activity's store, so this dialog shares the same PayWallViewModel
     * instance as anything else that asks the activity for it.
     */
    val viewModel by createViewModelLazy(
        viewModelClass = PayWallViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.error_dialog, null, false)
        // missingId always holds the ID of the view being looked up next, so a failed lookup is
        // named in the exception; for example, a layout lacking messageText fails with that ID's
        // resource name.
        var missingId = R.id.dismissButton
        val btnDismiss = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.dismissButton)
        if (btnDismiss != null) {
            missingId = R.id.errorContainer
            // errorContainer and errorIcon are only checked for presence and are not passed into
            // the binding.
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.errorContainer) != null) {
                missingId = R.id.errorIcon
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.errorIcon) != null) {
                    missingId = R.id.messageText
                    val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                    if (messageText != null) {
                        missingId = R.id.playStoreLink
                        val playStoreLink = ViewBindings.findChildViewById<TextView>(view, R.id.playStoreLink)
                        if (playStoreLink != null) {
                            missingId = R.id.supportLink
                            val supportLink = ViewBindings.findChildViewById<TextView>(view, R.id.supportLink)
                            if (supportLink != null) {
                                binding = ErrorDialogBinding(
                                    rootView = view as FrameLayout,
                                    dismissButton = btnDismiss,
                                    messageText = messageText,
                                    playStoreLink = playStoreLink,
                                    supportLink = supportLink
                                )

                                return binding?.rootView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Width is three quarters of mWidth, truncated, so 1081 gives 810; -2 is WRAP_CONTENT, so
        // the height follows the content.
        val width = (mWidth * 0.75).toInt()
        dialog?.window?.setLayout(width, -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appPreferences = AppPreferences(requireContext())
        val draletoAnalyticManager = getDraletoAnalyticManager()
        val appContext = draletoAnalyticManager.context
        // Any failure while gathering diagnostics skips the event but lets the rest of setup
        // continue.
        try {
            val eventBundle = Bundle()
            // Each Play Store lookup catches NameNotFoundException on its own, so on a device
            // without the store the version fields become the string "null" and playStoreInstalled
            // becomes "false".
            val versionCode = try {
                val packageInfo = appContext.getPackageManager().getPackageInfo("com.android.vending", 0)
                packageInfo?.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            eventBundle.putString("playStoreVersion", versionCode.toString())
            val versionName = try {
                appContext.getPackageManager().getPackageInfo("com.android.vending", 0)?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            eventBundle.putString("playStoreName", versionName.toString())
            val playStoreInstalled = try {
                appContext.getPackageManager().getPackageInfo("com.android.vending", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            eventBundle.putString("playStoreInstalled", playStoreInstalled.toString())
            val isLoggedIn = AccountHelper.isLoggedIn(appContext)
            eventBundle.putString("isLoggedInPlayStore", isLoggedIn.toString())
            val isAccountEnterprise = AccountHelper.isAccountEnterprise(appContext)
            eventBundle.putString("isAccountEnterprise", isAccountEnterprise.toString())
            // installerPackage is read before the accounts, and both are put only after both calls
            // succeed, so a failure in either drops both fields while keeping the others.
            try {
                val installerPackage = AccountHelper.getInstallerPackage(appContext)
                val accountNames = AccountHelper.getAccounts(appContext).map { acc -> acc.name }
                eventBundle.putString("accounts", accountNames.toString())
                eventBundle.putString("packageNamePlayStore", installerPackage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val isPlayStoreSystemApp = AccountHelper.isPlayStoreSystemApp(appContext)
            eventBundle.putString("isPlayStoreOfficial", isPlayStoreSystemApp.toString())
            Log.d("LogEvent", "====== paywallErrorProducts $eventBundle ======== ")
            val firebaseAnalytics = draletoAnalyticManager.getFirebaseAnalytics()
            // The bundle is logged under the event name paywallErrorProducts through the analytics
            // manager's Firebase instance.
            firebaseAnalytics.logEvent(eventBundle, "paywallErrorProducts")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMenuSharedViewModels.userLiveData.value
        viewModel.initialize(requireActivity().application, false, true, ActivityDestination.OTHER)
        val sharedPreferencesX =
            ViewFinder.getPreferences(requireContext()).also { sharedPreferences ->
            val gson = Gson()
            val editor = sharedPreferences.edit()
            // apply writes asynchronously, so the flag is visible in memory at once but reaches
            // disk later.
            editor.putBoolean("ARGS_IS_PRODUCTS_ERROR_SHOWN", true)
            editor.apply()
        }
        val htmlMessage =
            Html.fromHtml(this.getString(R.string.paywall_error_message), Html.FROM_HTML_MODE_LEGACY)
        binding!!.messageText.text = htmlMessage

        val user = mMenuSharedViewModels.userLiveData.value
        // With no user loaded, language is null and the English link is used; only the exact code
        // "ES" selects Spanish.
        val language = if (user != null) user.language else null
        val language1 = LanguageConstants.Companion
        val playStoreUrl = if (language == "ES") {
            "https://support.google.com/googleplay/workflow/10945996?sjid=17634257437343896572-SA&hl=es-419"
        } else {
            "https://support.google.com/googleplay/workflow/10945996?sjid=1096972575286789207-SA&hl=en"
        }
        val user2 = mMenuSharedViewModels.userLiveData.value
        val language2 = if (user2 != null) user2.language else null
        // The user is read again for the help link, so both links follow the same language rule.
        val helpUrl = if (language2 == "ES") {
            "https://support.google.com/googleplay/answer/9037938?hl=es-419"
        } else {
            "https://support.google.com/googleplay/answer/9037938?hl=en&sjid=3194093294141685688-SA"
        }

        // Both links share one listener class, told apart by the trailing code 0 or 1.
        binding!!.playStoreLink.setOnClickListener(PaywallLinkClickListener(playStoreUrl, this, appPreferences, 0))
        binding!!.supportLink.setOnClickListener(PaywallLinkClickListener(helpUrl, this, appPreferences, 1))

        val paywallErrorDialogFragment = this
        // Kind 0 routes the dismiss button to DialogClickListener's dismiss branch, which uses
        // this fragment and the preferences passed here.
        binding!!.dismissButton.setOnClickListener(DialogClickListener(0, paywallErrorDialogFragment, appPreferences))
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    companion object {
        const val flags = 0
    }
}
