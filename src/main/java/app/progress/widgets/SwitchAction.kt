/*
 * Acts as one no-argument callback whose behavior is chosen by the integer kind fixed at
 * construction. invoke casts target to the type that kind expects, then does one of these:
 * forwards to the target's own invoke, dismisses a dialog, toggles a state value, reads a flag
 * from the host activity's intent or a value from fragment arguments, builds an object, starts
 * sign-in, or navigates by deep link. A target whose type does not match its kind fails at that
 * cast. Every kind not listed from 0 to 28 falls into the final branch, which resets the coach
 * first-day state.
 */
package app.progress.widgets

import android.app.Dialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.bundles.BundleListReader
import app.coach2.CoachFragmentArgs
import app.follow.ui.FollowAction
import app.belravo.CalorieCyclingResult
import app.lambdas.LambdaDispatcher
import app.meal.StoreId
import app.menu.coroutines.PushNotificationBottomSheet
import app.menu.coroutines.SerializableCompat
import app.menu.coroutines.UserDataViewModel
import app.notifications4.dismissDialogFragment
import app.paywall4.ActionsStringLambda
import app.paywall4.PriveRiaEvent
import app.paywall4.FreeTrialActionsLambda
import app.paywall5.PaywallErrorDialogFragment
import shipping.ui.ShippedProductAdapter
import app.productlist.ProductListFragment
import app.progress.actions.ComposeCallback
import app.progress.actions.NutrientFields
import app.adapter.LoginOptionsCompleteListener
import app.ui.callbacks2.ThunkLambda
import app.ui.hiltbase.ComposeDialogFragment
import app.ui.hiltbase.NpsValueFragment
import app.ui.hiltbase.NutritionComposeDialog
import app.ui.hiltbase.PositionFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as RoundedBottomSheetB
import app.ui5.CoachFirstDayUIState
import animation.UiAction
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallLosingBenefitsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallRestoreSetupMealPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Rect
import app.progress.widgets.navletters.a
import app.progress.widgets.navletters.b
import app.progress.widgets.navletters.c
import app.progress.widgets.navletters.l
import app.progress.widgets.navletters.m

// Runs one of several small actions on [target], selected by [kind].
class SwitchAction(private val target: Any, private val kind: Int) : Function0<Any?> {

    /** The rating screen's back and skip (ratingScreen, built as kind 20): runs this action, which closes the sheet. */
    fun ratingScreenBack() {
        // The result of invoke is discarded, so the kind alone decides what this does.
        invoke()
    }

    /**
     * z is the boolean result of the intent-flag branches (8, 10, 11, 27). It starts false, so a
     * missing activity or intent yields false. Every branch returns directly.
     */
    override fun invoke(): Any? { var z = false
        when (kind) {
            // Kinds 0, 3, 4, 6, 14, 16, 18 and 28 only forward to the target's own invoke and
            // return Unit.
            0 -> { (target as ThunkLambda).invoke(); return Unit }
            1 -> { val arguments = (target as PushNotificationBottomSheet).arguments
        // From API 33 on, the value is read through BundleListReader. Below that, the untyped
        // getSerializable with a safe cast yields null for a missing entry or one of another type,
        // and a missing arguments bundle also yields null.
        val result = if (arguments == null) null else if (Build.VERSION.SDK_INT >= 33) BundleListReader.getDataPushCustom(arguments) as DataPushCustom? else arguments.getSerializable("ARGS_DATA_PUSH_CUSTOM") as? DataPushCustom
        // The non-null cast means a null from the previous step throws here instead of being
        // returned.
        return result as DataPushCustom }
            2 -> {
        val intent = (target as ScanFoodWithPhotoActivity).intent
        // Uses the same API 33 split as kind 1, but here a null result is returned as it is.
        return if (Build.VERSION.SDK_INT >= 33) SerializableCompat.getReportedData(intent) as ScanFoodReportedData? else intent.getSerializableExtra("ARGS_IS_FROM_REPORT_FOOD") as? ScanFoodReportedData
            }
            3 -> { (target as NutrientFields).invoke(); return Unit }
            4 -> { (target as ComposeCallback).invoke(); return Unit }
            5 -> { val state = target as MutableIntState
        // Flips between 1 and 2. A value of 1 becomes 2, and 2 or any other value becomes 1, so 0
        // becomes 1.
        state.intValue = if (state.intValue == 1) 2 else 1
        return Unit }
            6 -> { (target as CalorieCyclingResult).invoke(); return Unit }
            7 -> { val productListFragment = target as ProductListFragment
        // Builds a new adapter on every call from the fragment's current fields. requireContext
        // throws if the fragment is detached, and the view model getter must not return null.
        return ShippedProductAdapter(productListFragment.products, productListFragment.requireContext(), productListFragment.resultsObserver, productListFragment.getMUserViewModel()!!, productListFragment) }
            8 -> { val activity = (target as OfferAfterPaywallFragment).getActivity()
        // A detached fragment (null activity) or a null intent gives false, and a missing
        // FROM_REDO_PLAN extra also defaults to false.
        if (activity == null || activity.getIntent() == null) z = false
        else {
            z = activity.getIntent().getBooleanExtra("FROM_REDO_PLAN", false)
        }
        return z }
            9 -> { (target as Dialog).dismiss()
        return Unit }
            // Performs the same FROM_REDO_PLAN check as kind 8, for this paywall fragment.
            10 -> { val activity2 = (target as PaywallLosingBenefitsFragment).getActivity()
        if (activity2 == null || activity2.getIntent() == null) z = false
        else {
            z = activity2.getIntent().getBooleanExtra("FROM_REDO_PLAN", false)
        }
        return z }
            // Performs the same FROM_REDO_PLAN check as kind 8, for this paywall fragment.
            11 -> { val activity3 = (target as PaywallRestoreSetupMealPlanFragment).getActivity()
        if (activity3 == null || activity3.getIntent() == null) z = false
        else {
            z = activity3.getIntent().getBooleanExtra("FROM_REDO_PLAN", false)
        }
        return z }
            12 -> { val serializer = target as vm.d_2
        val baseClass = serializer.a
        // Polymorphic descriptor bound to the serializer's class
        return xm.b(S8.b.F("kotlinx.serialization.Polymorphic", xm.c_2.e, emptyArray<xm.g_2>(), LambdaDispatcher(target, 16)), baseClass) }
            13 -> { val dialog = (target as w0.M_2).j
        // Only a non-null j is passed on; when it is null, this branch does nothing.
        if (dialog != null) N1.n_2.h(dialog)
        return Unit }
            14 -> { (target as FreeTrialActionsLambda).invoke(); return Unit }
            // The store id is fixed to the one-month entry, so this branch never passes any other
            // id.
            15 -> { (target as ActionsStringLambda).invoke(StoreId.STORE_ID_ONE_MONTH.id); return Unit }
            16 -> { (target as UiAction).invoke(); return Unit }
            17 -> { val navController = target as androidx.navigation.NavController
        val FAMILY_PLAN_JOIN_MASTER = PriveRiaEvent.FAMILY_PLAN_JOIN_MASTER
        // Navigate to the "priveRiaJoinSuccess" route through its deep link
        val parse = Uri.parse("android-app://androidx.navigation/" + "priveRiaJoinSuccess")
        val request = g2.m_2(parse, null, null, 20)
        // The !! makes this branch throw if c has not been set on the controller.
        val graph = navController.c!!
        val match = graph.l(request)
        if (match != null) {
            val destination = match.a
            var bundle = destination.c(match.b)
            // If the matched destination yields no bundle, an empty one is used so the deep-link
            // intent can still be attached.
            if (bundle == null) {
                bundle = Bundle()
            }
            val intent = Intent()
            intent.setDataAndType(parse, null)
            intent.setAction(null)
            // The intent carrying the URI is stored under the Navigation library's deep-link
            // intent key, next to the destination's own arguments.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
            navController.m(destination, bundle, null)
        } else {
            val currentGraph = navController.c
            // When nothing in the graph matches, navigation is aborted with an
            // IllegalArgumentException that names both the request and the graph.
            throw IllegalArgumentException("Navigation destination that matches request " + request + " cannot be found in the navigation graph " + currentGraph)
        }
        return Unit }
            18 -> { (target as FollowAction).invoke()
        return Unit }
            19 -> { val dialog2 = target as ComposeDialogFragment
        dialog2.dismiss()
        return Unit }
            20 -> { dismissDialogFragment(target as RoundedBottomSheetB)
        return Unit }
            21 -> { val npsFragment = target as NpsValueFragment
        // Throws if the arguments are missing. A missing NPS_VALUE key reads as 0, since getInt
        // defaults to 0.
        return npsFragment.arguments!!.getInt("NPS_VALUE") }
            22 -> { val positionFragment = target as PositionFragment
        // Unlike kind 21, missing arguments give null, while a bundle present without POSITION
        // still gives 0.
        return if (positionFragment.arguments != null) positionFragment.arguments!!.getInt("POSITION") else null }
            23 -> { val dialog3 = target as NutritionComposeDialog
        dialog3.dismiss()
        return Unit }
            24 -> { val confirmYourIdentityFragment = target as ConfirmYourIdentityFragment
        // The click is logged before any sign-in work starts.
        confirmYourIdentityFragment.logEvent(null, "debug_confirm_identity_google_click")
        val signInClient = GoogleSignIn.getClient(confirmYourIdentityFragment.requireActivity(), confirmYourIdentityFragment.mGoogleSignInOptions)
        try {
            // Signing out runs first, and LoginOptionsCompleteListener, built with kind 3,
            // receives the result when sign-out completes.
            signInClient.signOut().addOnCompleteListener(confirmYourIdentityFragment.requireActivity(), LoginOptionsCompleteListener(confirmYourIdentityFragment, signInClient, 3))
        } catch (e: Exception) {
            // If starting sign-out throws, the error is logged and the sign-in intent is launched
            // directly instead.
            Log.e("Error", "fail", e)
            // That fallback launch happens only while the fragment is still added.
            if (confirmYourIdentityFragment.isAdded) {
                confirmYourIdentityFragment.activityResultLauncher.launch(signInClient.signInIntent, null)
            }
        }
        return Unit }
            25 -> { val descriptor = target as xm.h_2
        return zm.S_2.e(descriptor, descriptor.k) }
            // Returns the given Rect itself, unchanged.
            26 -> { return target as Rect }
            27 -> { val activity4 = (target as PaywallErrorDialogFragment).getActivity()
        // Reads FROM_ONBOARDING instead of FROM_REDO_PLAN, with the same false defaults as kind 8.
        if (activity4 == null || activity4.getIntent() == null) z = false
        else {
            z = activity4.getIntent().getBooleanExtra("FROM_ONBOARDING", false)
        }
        return z }
            28 -> { (target as CoachFragmentArgs).invoke()
        return Unit }
            else -> { val userDataViewModel = target as UserDataViewModel
        // Replaces the coach first-day state with the reset of its current value. The non-null
        // cast throws if that value is null.
        userDataViewModel.setCoachFirstDayState(CoachFirstDayUIState.reset(userDataViewModel.coachFirstDayState.value as CoachFirstDayUIState))
        return Unit }
        }
    }
}
