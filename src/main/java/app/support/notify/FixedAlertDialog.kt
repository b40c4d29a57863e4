package app.support.notify

import android.app.Dialog
import androidx.fragment.app.Fragment
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

/**
 * The account screen's confirmation dialog (AccountScreen's delete-account alert); guess: the app's
 * alert dialog of [alertDialobOject] ([showAlertDialog]). Nothing is shown once the fragment has
 * lost its context.
 */
fun Fragment.fixedAlertDialog(alertDialobOject: AlertDialobOject): Dialog? = showAlertDialog(alertDialobOject)
