/*
 * A no-argument callback that, when invoked, performs one navigation or activity step on the
 * fragment it captured, chosen by the integer actionType. Codes 0 to 11 finish the activity, pop
 * the back stack, navigate to a destination, show a PriveRiaBottomSheet, load user data, or set an
 * activity result. Any other code opens the app's own store listing. Codes 0 to 4 and 11 do
 * nothing for a null fragment, while 5 to 10 and the store branch require a non-null one.
 */
package app.ui.callbacks2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.notifications4.loadUserData
import app.notifications4.showDialogFragmentSafely
import app.paywall3.PriveRiaSource
import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PriveRiaBottomSheet

internal class FragmentAction(
    val fragment: Fragment?,
    val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> fragment?.activity?.finish()
            1 -> fragment?.findNavController()?.popBackStack()
            2 -> fragment?.findNavController()?.navigate(
                R.id.navigationPaywall,
                null,
                null
            )
            // Passes the family-plan event and reactivation source as serializable arguments under
            // fixed keys. It then shows the sheet with tag PriveRiaTag through
            // showDialogFragmentSafely; a null fragment shows nothing.
            3 -> if (fragment != null) {
                val method = PriveRiaEvent.FAMILY_PLAN_JOIN_MASTER
                val source = PriveRiaSource.REACTIVATE_SUBSCRIPTION
                val sheet = PriveRiaBottomSheet()
                val bundle = Bundle()
                bundle.putSerializable("FAMILY_PLAN_METHOD", method)
                bundle.putSerializable("PriveRiaBottomSheetSource", source)
                sheet.arguments = bundle
                showDialogFragmentSafely(fragment, sheet, "PriveRiaTag", false)
            }
            4 -> fragment?.let { loadUserData(it) }
            5 -> fragment!!.activity?.finish()
            // Sets result code 4 without finishing, so the activity stays open until something
            // else closes it; code 7 does the same.
            6 -> fragment!!.activity?.setResult(4)
            7 -> fragment!!.activity?.setResult(4)
            8 -> fragment!!.findNavController().popBackStack()
            // Navigates by an action id wrapped in ActionOnlyNavDirections, which carries no
            // arguments.
            9 -> fragment!!.findNavController().navigate(ActionOnlyNavDirections(2131427451))
            10 -> fragment!!.findNavController().navigate(ActionOnlyNavDirections(2131427454))
            11 -> fragment?.activity?.finish()
            else -> {
                // The package name comes from the application context, so the listing opened is
                // the same whichever fragment holds this callback.
                val ctx = DraletoApplication.appContext
                val packageName = ctx.applicationContext.packageName
                // Tries the market scheme first. If no installed activity handles it,
                // startActivity throws ActivityNotFoundException and the web listing on
                // play.google.com is opened instead, with FLAG_ACTIVITY_NEW_TASK on both intents.
                try {
                    val intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$packageName")
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    fragment!!.requireActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    fragment!!.requireActivity().startActivity(intent)
                }
            }
        }
    }
}
