/*
 * Shows session-expiry feedback from an Activity. One entry point only shows a non-cancelable
 * dialog and runs the caller's callback on OK. The other shows a long toast and then logs out: it
 * signs out of FirebaseAuth, blanks the stored token id, and either relaunches a target activity
 * as the root of a fresh task or just finishes the caller.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.migrations.AppPreferences
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AlertDialog

object AuthenticationHelper {

    fun handleSessionExpired(
        activity: Activity,
        sharedPreferences: AppPreferences,
        onBoardingActivityClass: Class<*>? = null,
        onAccept: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(2132087486)
        builder.setMessage(2132086800)
        // Because the dialog is non-cancelable, the OK button is the only way to dismiss it and
        // the only path that reaches onAccept.
        builder.setCancelable(false)
        builder
            .setPositiveButton(android.R.string.ok) { _, _ -> onAccept() }
            .create().show()
    }

    fun handleSessionExpiredSimple(
        activity: Activity,
        sharedPreferences: AppPreferences,
        onBoardingActivityClass: Class<*>? = null
    ) {
        Toast.makeText(
            activity,
            2132087487,
            Toast.LENGTH_LONG
        ).show()

        performLogout(activity, sharedPreferences, onBoardingActivityClass)
    }

    private fun performLogout(
        activity: Activity,
        sharedPreferences: AppPreferences,
        onBoardingActivityClass: Class<*>?
    ) {
        FirebaseAuth.getInstance().signOut()

        sharedPreferences.setFirebaseTokenId("")

        // The caller's class wins. Otherwise the onboarding activity is looked up by name, and a
        // missing class gives null instead of throwing.
        val targetClass = onBoardingActivityClass ?: try {
            Class.forName("com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.OnBoardingActivity")
        } catch (e: ClassNotFoundException) {
            null
        }

        targetClass?.let { clazz ->
            Intent(activity, clazz).apply {
                // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot
                // return to screens from the ended session.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(this)
                activity.finish()
            }
        } ?: run {
            activity.finish()
        }
    }
}
