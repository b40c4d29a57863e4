/*
 * Acts as the LiveData observer of the sync-plan screen in two modes chosen by kind. Kind 0
 * ignores the value and sets the screen up: it chooses the header image by premium status,
 * attaches the click listeners, observes obvaBexLiveData and hides the loading state. Any other
 * kind takes the value as the Response of a sync: success closes the screen and an error shows an
 * alert. After either result, the progress bar is hidden and keep-screen-on is cleared.
 */
package draleto.domain.coach

import androidx.lifecycle.Observer

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import app.paywall.FunctionObserver
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.setKeepScreenOn
import app.ui.compose2.findNavController
import app.format.SupportHelper
import createfood.SharedCallback
import androidx.core.content.ContextCompat

class ObvaBexObserver(val fragment: SyncPlanFragment, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
       when(kind){
           0 ->{
               // The image is chosen from fragment.user.isPremium at the moment this value
               // arrives; a later premium change does not swap it here.
               if (fragment.user.isPremium) fragment.binding.imageView105.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.touac_obvabex))
               else  fragment.binding.imageView105.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.dcgfgd))
               fragment.setupViews()
               // These indexes select the branch in ObvaBexClickListener: 0 to 4 for the icons,
               // paywall button, textView427 and close, and 5 for layoutPrimary.
               fragment.binding.layoutPrimary.setOnClickListener(ObvaBexClickListener(fragment, 5))
               fragment.binding.imageView32.setOnClickListener(ObvaBexClickListener(fragment, 0))
               fragment.binding.imageView33.setOnClickListener(ObvaBexClickListener(fragment, 1))
               fragment.binding.paywallGoToButtonObvaBex.setOnClickListener(ObvaBexClickListener(fragment, 2))
               fragment.binding.textView427.setOnClickListener(ObvaBexClickListener(fragment, 3))
               fragment.binding.include12.cpClose.setOnClickListener(ObvaBexClickListener(fragment, 4))
               // Observed with the view lifecycle owner, so the observer is removed when the
               // fragment's view is destroyed. SharedCallback(fragment, 13) inside
               // FunctionObserver handles each plan value.
               fragment.viewModel().obvaBexLiveData.observe(fragment.viewLifecycleOwner, FunctionObserver(SharedCallback(fragment, 13), 14))
               fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
               fragment.showLoading(false)
           }
           else -> {
               // A value that is not a Response throws ClassCastException.
               val response = it as Response<*>
               // There is no else branch, so a Response that is neither Success nor Error only
               // reaches the cleanup below.
               when (response) {
                   is Response.Success<*> -> {
                       val result = response.data
                       fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
                       // Only an isBottomSheet of true dismisses the sheet; false or null
                       // navigates up instead.
                       if (fragment.isBottomSheet == true) fragment.dismiss()
                       else findNavController(fragment).navigateUp()
                   }
                   is Response.Error -> {
                       // ObvaBexActivated gets its own fixed message. Every other failure shows
                       // its toString() text.
                       if (response.failure == Failure.ObvaBexActivated){
                           // The fixed alert and the generic one differ only in the message and in
                           // the SupportHelper passed as function (20 here, 21 below).
                           val alertDialogObject = AlertDialobOject(
                               title = fragment.getString(R.string.alerta),
                               message = fragment.getString(R.string.entolol),
                               iconRes = 0,
                               view = fragment.getString(R.string.entendido),
                               function = SupportHelper(20),
                               showDialog = true )
                           fragment.showAlertDialog(alertDialogObject)
                       }else{
                           val alertDialogObject = AlertDialobOject(
                               title = fragment.getString(R.string.alerta),
                               message = response.failure.toString(),
                               iconRes = 0,
                               view = fragment.getString(R.string.entendido),
                               function = SupportHelper(21),
                               showDialog = true )
                           fragment.showAlertDialog(alertDialogObject)
                       }
                       fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
                   }
               }
               // This runs after every outcome, so the progress bar is hidden and keep-screen-on
               // is cleared. That undoes the setKeepScreenOn(true) in ObvaBexLambda kind 2.
               fragment.binding.include.groupProgressBarDefault.setVisibleOrGone(false)
               fragment.setKeepScreenOn(false)
           }
       }
    }
}
