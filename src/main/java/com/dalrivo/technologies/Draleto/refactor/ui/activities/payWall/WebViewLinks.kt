package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.app.Activity
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.ui.activities.WebViewActivity

/**
 * Opens [url] in the app's web view screen (SubscriptionExpiredAndCancelFragment's link text):
 * WebViewActivity loads the page it finds in its "url" extra. Without a url the
 * web view screen closes itself.
 */
fun openWebViewLink(activity: Activity, url: String?) {
    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
}
