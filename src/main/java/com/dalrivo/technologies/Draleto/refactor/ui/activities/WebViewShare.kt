package com.dalrivo.technologies.Draleto.refactor.ui.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import app.notifications4.showBanner
import com.dalrivo.technologies.Draleto.R

/**
 * Sends the page's address to WhatsApp as text (WebViewActivity's share icon). Without WhatsApp
 * the same banner as ShareHelper.shareToWhatsApp tells so; a page without an address sends nothing.
 */
fun Activity.shareUrlToWhatsApp(url: String?) {
    if (url == null) return
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
        setPackage("com.whatsapp")
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showBanner(this, window.decorView, getString(R.string.error_whatsapp_not_installed), R.drawable.warning_triangle, null)
        Log.e("shareUrlToWhatsApp", "WhatsApp not installed", e)
    }
}
