/*
 * Handles each value emitted by one of the share view model's flows, and mode tells it which flow
 * it serves and what to do. Modes 0, 3 and 4 pass a non-null ShareDataParam to prepareTemplate,
 * wrapped in ShareResultHandler modes 0, 1 and 2. Modes 1, 2 and 5 share or prompt at once, then
 * clear premium loading and set their own flow back to null. Mode 6 copies or sends a ShareLink,
 * and any other mode reads a Boolean that shows or hides the loading dialog. Modes 0 to 6 ignore
 * null.
 */
package app.taldaria

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.FrameLayout
import app.model.meal.ShareDataParam
import app.model.meal.ShareLink
import app.model.meal.ShareTouchLink
import app.model.meal.ShareWhatsAppTouchLink
import app.notifications4.copyToClipboard
import app.notifications4.showAnchoredBanner
import app.notifications4.showMessageBanner
import app.notifications4.showToast
import app.share.ShareHelper
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.flow.FlowCollector

class ShareStateCollector(private val fragment: ShareDialogFragment, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> { // firstOptionState: Handle share options
                // The cast accepts null but throws ClassCastException for a value of another type,
                // and the same holds in the other ShareDataParam modes.
                val shareData = value as ShareDataParam?
                if (shareData != null) {
                    // Nothing is shared yet; ShareResultHandler mode 0 opens the chooser once it
                    // is invoked with the template text.
                    fragment.prepareTemplate(ShareResultHandler(fragment, shareData, 0))
                    return
                }
                return
            }
            1 -> { // thirdOptionFlow: shareToInstagram
                val shareData = value as ShareDataParam?
                if (shareData != null) {
                    val binding = fragment.binding
                    // binding.root must be a FrameLayout and shareData.uri must be non-null, or
                    // this mode throws before any intent is built.
                    val rootView = binding.root as FrameLayout
                    val context = fragment.requireContext()
                    val uri = shareData.uri!!

                    // Inicializar el Intent para compartir en Instagram
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    // Intentar compartir directamente a través de Instagram
                    val packageManager = context.packageManager
                    // getPackageInfo throws when Instagram is not installed; the catch takes any
                    // exception, opens the chooser right away and yields false, so the direct
                    // route below is skipped.
                    val instagramInstalled = try {
                        packageManager.getPackageInfo("com.instagram.android", 0)
                        true
                    } catch (e: Exception) {
                        // Si Instagram no está instalado, mostrar selector de cualquier otra opción que pueda compartir imágenes
                        ShareHelper.shareWithChooserFragment(rootView, context, fragment, shareIntent)
                        false
                    }

                    if (instagramInstalled) {
                        // Si Instagram está instalado, usar el paquete para permitir el intent
                        shareIntent.setPackage("com.instagram.android")
                        // setPackage limits the intent to Instagram, so when that app has no SEND
                        // activity the ActivityNotFoundException catch shows an error banner and
                        // then the generic chooser, while other exceptions only log and show a
                        // banner.
                        try {
                            // Intentar conceder permisos temporales a la URI
                            context.grantUriPermission(
                                "com.instagram.android",
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )

                            // Ejecutar el intent
                            fragment.startActivity(shareIntent)

                        } catch (e: ActivityNotFoundException) {
                            // Instagram está instalado pero no tiene una actividad capaz de manejar el Intent
                            Log.e("ShareToInstagram", "Instagram installed but activity not found to handle SEND intent.", e)
                            fragment.showMessageBanner(rootView, context.getString(R.string.could_not_open_instagram), R.drawable.ic_ellipse_error)
                            // Fallback: selector genérico
                            ShareHelper.shareWithChooserFragment(rootView, context, fragment, shareIntent)
                        } catch (e: Exception) {
                            Log.e("ShareToInstagram", "Error sharing directly to Instagram", e)
                            fragment.showMessageBanner(rootView, context.getString(R.string.share_failed)) // No mostrar icono para este caso
                        }
                    }

                    // Reached on every route above, including both chooser fallbacks, so loading
                    // is cleared and thirdOptionFlow is nulled even when sharing failed; a null
                    // emitted back here is ignored.
                    fragment.getShareViewModel().setPremiumLoading(false)
                    fragment.getShareViewModel().thirdOptionFlow.value = null
                }
                return
            }
            2 -> { // secondOptionFlow: shareToInstagramStory
                handleShareResult(value as ShareDataParam?)
                return
            }
            3 -> { // firstOptionFlow: shareToWhatsApp
                val shareData = value as ShareDataParam?
                if (shareData != null) {
                    // ShareResultHandler mode 1 passes the template text, or an empty string when
                    // it is null, to shareToWhatsApp.
                    fragment.prepareTemplate(ShareResultHandler(fragment, shareData, 1))
                    return
                }
                return
            }
            4 -> { // secondOptionState: shareTouch
                val shareData = value as ShareDataParam?
                if (shareData != null) {
                    // ShareResultHandler mode 2 takes its default route: ShareHelper.shareImage,
                    // after which loading and the second share option are cleared.
                    fragment.prepareTemplate(ShareResultHandler(fragment, shareData, 2))
                    return
                }
                return
            }
            5 -> { // linkFlow: likeShareTouch
                val shareData = value as ShareDataParam?
                if (shareData != null) {
                    // With a uri, an extra saved-image banner comes first; if that throws, the
                    // error is logged and a toast shown, and the steps below still run.
                    if (shareData.uri != null) {
                        try {
                            val binding = fragment.binding
                            val rootView = binding.root as FrameLayout
                            fragment.showAnchoredBanner(rootView, "Imagen guardada", R.drawable.ic_ellipse_check)
                        } catch (e: Exception) {
                            Log.e("PopupMenuToShareToStories", "like image", e)
                            fragment.showToast(fragment.getString(R.string.failed_to_share))
                        }
                    }
                    val binding = fragment.binding
                    val rootView = binding.root as FrameLayout
                    val context = fragment.requireContext()
                    // This prompt to save the image for Instagram stories is shown whether or not
                    // the uri was present, before loading and linkFlow are reset.
                    fragment.showAnchoredBanner(rootView, context.getString(R.string.please_save_image_to_share_on_instagram_stories), R.drawable.ic_ellipse_check)
                    fragment.getShareViewModel().setPremiumLoading(false)
                    fragment.getShareViewModel().linkFlow.value = null
                    return
                }
                return
            }
            6 -> { // eventFlow: copy the link or share it to WhatsApp
                // The cast accepts any ShareLink, and subtypes other than the two matched below
                // reach the final return and do nothing.
                val event = value as ShareLink?
                if (event != null) {
                    when (event) {
                        is ShareTouchLink -> {
                            fragment.loadUserData()
                            val context = fragment.requireContext()
                            val context2 = fragment.requireContext()
                            copyToClipboard(context, event.link, context2)
                            return
                        }
                        is ShareWhatsAppTouchLink -> {
                            fragment.loadUserData()
                            fragment.shareToWhatsApp(event.shareDataParam, event.link)
                            return
                        }
                    }
                }
                return
            }
            else -> { // loadingState: showLoadingDialog
                // The default mode casts to a non-null Boolean, so a null or non-Boolean value
                // throws instead of being ignored.
                if ((value as Boolean) as Boolean) {
                    // isAdded guards against showing the same DialogFragment twice, which would
                    // throw IllegalStateException, so a repeated true is ignored.
                    if (!fragment.getLoadingDialog().isAdded) {
                        fragment.getLoadingDialog().show(fragment.getParentFragmentManager(), "")
                        return
                    }
                    return
                } else if (fragment.getLoadingDialog().isAdded) {
                    // Dismissing with state loss lets a false that arrives after the fragment
                    // state is saved still close the dialog instead of throwing.
                    fragment.getLoadingDialog().dismissAllowingStateLoss()
                    return
                } else {
                    return
                }
            }
        }
    }

    // Comparte la imagen con ShareHelper y luego limpia secondOptionFlow
    private suspend fun handleShareResult(shareData: ShareDataParam?) {
        // For non-null data the uri must be non-null; a null shareData leaves premium loading and
        // secondOptionFlow as they are.
        shareData?.let { data ->
            val rootView = fragment.binding.root as FrameLayout
            ShareHelper.shareToInstagramStoryFragment(rootView, fragment, data.uri!!, data.uriContent)
            fragment.getShareViewModel().setPremiumLoading(false)
            fragment.getShareViewModel().secondOptionFlow.value = null
        }
    }
}
