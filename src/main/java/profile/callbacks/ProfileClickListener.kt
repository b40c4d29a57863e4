/*
 * Routes each click on the profile screen through one listener whose constructor id selects the
 * action. Most branches start an activity, navigate to a dialog destination, show a dialog
 * fragment or open the paywall. A few first check the user view model for premium status, a stored
 * email or the language. With no stored email, the report branch hands off to ProfileObserver with
 * id 3, and the delete-picture and delete-profile paths call ProfileActions with ids 1 and 0.
 * Nothing is kept between clicks, so each onClick reads the fragment's current state again.
 */
package profile.callbacks

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.common.ImageViewerActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog
import app.paywall.DialogDismissListener
import androidx.navigation.ActionOnlyNavDirections as DialogArgs
import app.notifications4.showAlertDialog
import app.notifications4.showPopupMenu
import app.notifications4.showToast
import app.notifications4.startPayWallFromFragment
import ui.support.ClickHandler
import app.coroutines.observeLiveData
import app.menu.coroutines.observeCoroutineData
import navigation.nav

class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * Ids 0 to 18 have their own branches, and every other id falls to the delete-profile
     * confirmation at the end.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                try {
                    // Only the exact string "EN" picks the first help link; every other language
                    // code, including lowercase "en", gets the second.
                    val appLanguageKey = fragment.mUserViewModel!!.language
                    if (appLanguageKey == "EN") {
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://help.example/en-us/")
                        )
                        fragment.startActivity(urlIntent)
                    } else {
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://help.example/es/")
                        )
                        fragment.startActivity(urlIntent)
                    }

                } catch (e: Exception) {
                    // The catch covers a missing browser as well as a null mUserViewModel, so a
                    // failed help click is only logged.
                    Log.e("LinkToHelpDesk", "fail", e)
                }
            }
            1 -> {
                // ActionOnlyNavDirections carries just the destination id with empty arguments; id
                // 18 navigates to this same logout dialog.
                fragment.nav().navigate(DialogArgs(R.id.logoutDialogFragment))

            }
            2 -> {
                // With an email stored, the report dialog opens at once and is flagged as coming
                // from the popup.
                if (fragment.mUserViewModel!!.email.isNotEmpty()) {
                    val type = ReportBugEnum.REPORT_BUG.type
                    val bundle = bundleOf(
                        "ARGS_TYPE" to type,
                        "IS_FROM_POPUP" to true
                    )
                    val reportBugDialog = ReportBugDialog().apply { arguments = bundle }
                    reportBugDialog.show(fragment.parentFragmentManager, "")
                } else {
                    try {
                        // Without an email, the result of observeCoroutineData is observed by
                        // ProfileObserver id 3, which opens the emitted Uri or shows this same
                        // error toast when it is null. The catch covers only failures while
                        // setting up the observation. Each such click registers one more observer
                        // on the view's lifecycle.
                        fragment.userViewModel.observeCoroutineData()
                            .observeLiveData(fragment.viewLifecycleOwner, ProfileObserver(fragment, 3))
                    } catch (e: Exception) {
                        fragment.showToast(fragment.getString(R.string.error_obtener_mail))
                    }
                }
            }
            3 -> {
                val context = fragment.requireContext()
                // A plain Dialog with no title bar hosts the add-email layout, and setWindowColor
                // is given transparent for its window.
                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.update_contact_info_dialog)
                dialog.window?.let { setWindowColor(android.graphics.Color.TRANSPARENT, it) }
                dialog.show()
                // The views are looked up in the dialog's own content. The !! on the title and
                // buttons throws if the layout lacks those ids, while the email field is passed on
                // without a check.
                val title = dialog.findViewById<TextView>(R.id.titleIdeaContent)
                val email = dialog.findViewById<EditText>(R.id.editText2)
                val saveButton = dialog.findViewById<Button>(R.id.button)
                val cancelButton = dialog.findViewById<Button>(R.id.buttonCancel)
                val errorTextView = dialog.findViewById<TextView>(R.id.errorTextView)
                title!!.text = fragment.getString(R.string.title_agregar_email)
                // DialogDismissListener and ClickHandler handle cancel and save, and both receive
                // the dialog.
                cancelButton!!.setOnClickListener(DialogDismissListener(dialog, 5))
                saveButton!!.setOnClickListener(
                    ClickHandler(email,dialog,fragment,title, 1)
                )

            }
            4 -> {
                // The shopping list is for premium users only; others get the paywall tagged
                // SHOPPING_LIST.
                if (fragment.mUserViewModel!!.isPremium) {
                    val bundle = bundleOf()
                    val shoppingListFragment = ShoppingListFragment().apply { arguments = bundle }
                    shoppingListFragment.show(fragment.parentFragmentManager, "")
                } else {
                    fragment.startPayWallFromFragment(source = "SHOPPING_LIST")
                }
            }
            5 -> {
                fragment.nav().navigate(DialogArgs(R.id.reviewAndShareDialogFragment))

            }

            6 -> {
                fragment.nav().popBackStack()
            }

            7 -> {
                val context = fragment.requireContext()
                // The popup has a single entry, and choosing it runs ProfileActions with id 1; the
                // !! on view requires the click to come from a real view.
                val imageSource = listOf(PopupMenuItem(
                        itemId = 1,
                        itemName = fragment.getString(R.string.delete_picture),
                        action = { ProfileActions(fragment, 1)() }
                    ))
                fragment.showPopupMenu(context, imageSource, view!!)
            }


            8 -> {
                fragment.startPayWallFromFragment(source = "PROFILE_GET_PREMIUM_BUTTON")
            }

            9 -> {
                // Nothing happens when the user copy is null or has no picture URL.
                if (!fragment.currentUserCopy?.pictureURL.isNullOrEmpty()) {
                    val intent = Intent(fragment.requireContext(), ImageViewerActivity::class.java)
                    intent.putExtra("urlPhoto", fragment.currentUserCopy?.pictureURL)
                    fragment.startActivity(intent)
                }

            }

            10 -> {
                // SDK 30 and above use ACTION_GET_CONTENT and older versions ACTION_OPEN_DOCUMENT.
                // Either way the filter accepts any image type, and no launch options are passed.
                var intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                if (Build.VERSION.SDK_INT >= 30) {
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                }
                intent.type = "image/*"
                fragment.permissionLauncher.launch(intent, null)
            }

            11 -> {
                val uri = Uri.parse("http://instagram.com/_u/sample.app")
                val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
                // Pinning the package targets the installed app. If it is absent,
                // ActivityNotFoundException switches to the web profile link, which any browser
                // can open.
                instagramIntent.setPackage("com.instagram.android")
                try {
                    fragment.startActivity(instagramIntent)
                } catch (e: ActivityNotFoundException) {
                    val uri2 = Uri.parse("http://instagram.com/sample.app")
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri2))
                }
            }

            12 -> {
                val uri2 = Uri.parse("https://app.example/aprende")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri2))
            }

            13 -> {
                // The share body is a string resource formatted with the download link, and
                // createChooser makes the system picker appear every time.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareSub = fragment.getString(R.string.compartir_draleto_subject)
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                val shareBody = fragment.getString(
                    R.string.profile_share_text,
                    "https://open.app.example/descargaLink2"
                )
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.getString(R.string.profile_share_text_draleto_with)
                    )
                )
            }

            14 -> {
                fragment.nav().navigate(DialogArgs(R.id.contactInfoDialogFragment))
            }

            15 -> {
                // The notifications sheet is shown with an empty argument bundle and an empty tag.
                val bundle = bundleOf()
                val notificationsFragment = NotificationsFragment().apply { arguments = bundle }
                notificationsFragment.show(fragment.parentFragmentManager, "")
            }

            16 -> {
                fragment.nav().navigate(DialogArgs(R.id.languageFragment))
            }

            17 -> {
                fragment.nav().navigate(DialogArgs(R.id.myLedgerDialogFragment))
            }

            18 -> {
                fragment.nav().navigate(DialogArgs(R.id.logoutDialogFragment))
            }

            else -> {
                // Only the positive button does work, running ProfileActions with id 0; the
                // negative button's handler is empty.
                fragment.showAlertDialog(
                    AlertDialobOject(
                        title = fragment.getString(R.string.delete_profile_title),
                        body = fragment.getString(R.string.delete_profile_content),
                        possitiveButtonText = fragment.getString(R.string.delete_profile),
                        negativeButtonText = fragment.getString(R.string.dialog_cancel),
                        onClickListenerPossitiveButton = { ProfileActions(fragment, 0)() },
                        onClickListenerNegativeButton = {  }
                    )
                )
            }
        }
    }
}
