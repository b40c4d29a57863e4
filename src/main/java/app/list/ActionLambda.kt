/*
 * Bundles many unrelated one-argument callbacks into one Function1 class: each instance holds a
 * captured object and a case index, and invoke switches on that index to cast the argument and the
 * captured object to the types that case expects, then acts on them. The cases cover click
 * handlers, activity launches, drag-and-drop MIME checks, Compose pointer, layout and drawing
 * hooks, and view-model events. Most cases return Unit, but cases 0, 4, 5, 17 and 24 return a
 * value the caller uses. The index given at construction must match the captured object's type, or
 * the casts throw ClassCastException.
 */
package app.list

import android.content.Context
import android.content.Intent
import android.graphics.Picture
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.social.messages.MessagesViewModel
import com.dalrivo.technologies.Draleto.Cuenta.ChangeSubscriptionFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.MealItemFullScreenPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment
import app.compare.CompareFoodHostFragment
import app.database.coroutines.DatabaseFragmentCallbacks
import app.database.coroutines.UpdateUserLambda
import app.adapters.viewholders.MealItemAdapter2
import dialogs.GeassInfoDialog
import dragdrop.DropEvent
import app.list.dropletters.ALL
import app.list.dropletters.dragEvent
import app.list.dropletters.mimeType
import app.list.launchletters.b
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as DrawReceiver
import app.ui.lambdas.ComposeCallback
import effects.DisposeAction
import app.compose.actions.ComposeParamsAction
import geometry.Bounds
import gestures.TouchRegion
import androidx.compose.ui.graphics.Canvas
import group.model.Group2
import handles.HandlePositions
import app.ui.callbacks3.HealthConnectOption
import app.ui3.sendFragmentResult
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languages.LanguageOption
import androidx.compose.ui.graphics.layer.GraphicsLayer as DrawLayer
import layout.NodeCoordinates
import app.coroutines.UiHelpers
import app.mealplan.MealPlanBuilderDayFragment
import app.mealplan.ResponseErrorHandler
import mediatypes.MediaTypeEntry
import app.feed4.NavigationHandler
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as NodeDrawScope
import onboarding.DragContinuation
import app.onboarding.OnBoardingFragment
import app.paywall3.PayWallViewModel
import app.sheet.NotificationPermissionBottomSheet
import social.onboarding.OnboardingViewModel
import photopicker.ResetEvent
import photopicker.UriSelectedEvent
import app.plan.coroutines.PlanViewModel
import app.taldaria.PlanBottomSheetFragment
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import profilemodel.Profile
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import app.ui.FlowUpdater
import sessions.AcknowledgePurchaseLambda
import sessions.SessionDataSerializer
import storage.CorruptionError
import subscription.ProductDetailsObserver
import app.onboarding2.SocialReportTarget as OnboardingTarget
import text.ComposeSheet
import text.LayoutResultHolder
import text.MimeTypesProvider
import textlayout.TextLayoutInfo
import app.notifications4.showSnackbar
import app.reportbug.HourPickerDialog

/**
 * capturedTarget is untyped and cast separately in each case. Any caseIndex outside 0 to 28
 * reaches the else branch, which treats the argument as a String.
 */
class ActionLambda(val capturedTarget: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The effect scope is only type-checked. The view model is marked active when the
                // effect starts, and the returned DisposeAction becomes the effect's disposal
                // result.
                p1 as EffectScope
                val target = capturedTarget as MessagesViewModel
                target.setActive(true)
                DisposeAction(target, 5)
            }
            1 -> {
                val res: Intent = p1 as Intent
                val target = capturedTarget as CompareFoodHostFragment
                target._activityLauncher.b(res, null)
                Unit
            }
            2 -> {
                // The response may be null and is passed on unchecked. The handler runs as a
                // coroutine in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                val responseData = p1 as Response<Boolean>?
                val target = capturedTarget as MealPlanBuilderDayFragment
                target.lifecycleScope.launch(
                    block = ResponseErrorHandler(target, responseData) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            3 -> {
                val renderer = p1 as TextLayoutInfo?
                val target = capturedTarget as LayoutResultHolder
                target.onLayout(renderer)
                Unit
            }
            4 -> {
                val c = p1 as NodeCoordinates?
                val target = capturedTarget as ComposeSheet
                // If no handle bounds are recorded yet, Bounds.EMPTY is used, so the computation
                // always gets a non-null rectangle.
                val currentBounds = target.selectionState.handleBounds.value as Bounds? ?: Bounds.EMPTY
                // Missing coordinates, unlike missing bounds, throw IllegalStateException instead
                // of falling back to a default.
                val currentCoordinates = target.coordinatesProvider.get() ?: error("Required value was null.")
                HandlePositions.compute(currentBounds, currentCoordinates, c)
            }
            5 -> {
                val clipEntry = p1 as DropEvent
                // A drop is accepted only if at least one reported media type is the ALL entry or
                // a MIME type that the dragged clip declares. With [image entry, ALL], any clip
                // matches. With only an image entry, a clip offering just text/plain is rejected.
                val clipDescription = clipEntry.dragEvent.clipDescription
                val target = capturedTarget as MimeTypesProvider
                // The provider is called on every check, so it always reflects its current list.
                // An empty list rejects every drop.
                val mediaTypes = target.invoke() as Iterable<*>

                val hasCompatibleMimeType = mediaTypes.any { mediaType ->
                    mediaType as MediaTypeEntry
                    mediaType == MediaTypeEntry.ALL || clipDescription.hasMimeType(mediaType.mimeType)
                }

                hasCompatibleMimeType
            }
            6 -> {
                val intent = p1 as Intent
                val target = capturedTarget as GoogleFitIntegrationFragment
                target.requestFitnessActivityLauncher.launch(intent, null)
                Unit
            }
            7 -> {
                p1 as View
                val target = capturedTarget as MealItemFullScreenPhotoActivity
                // The activity closes after running its return transition rather than finishing at
                // once.
                target.supportFinishAfterTransition()
                Unit
            }
            8 -> {
                p1 as View
                val target = capturedTarget as HourPickerDialog

                // The hour is stored under the same string used as the result key, so the listener
                // for that key reads the hour back with it. The result is sent before the dialog
                // is dismissed.
                val hour = Bundle().apply {
                    putString("WATER_NOTIFICATION_HOUR_RESULT", target.selectedHour)
                }
                sendFragmentResult(hour, target, "WATER_NOTIFICATION_HOUR_RESULT")

                target.dismiss()
                Unit
            }
            // Cases 9 to 13 all forward to a NavigationHandler and differ only in the argument: a
            // String id, an onboarding target, a Long, a Profile, or a group's content rather than
            // the group itself.
            9 -> {
                val id = p1 as String
                val target = capturedTarget as NavigationHandler
                target.invoke(id)
                Unit
            }
            10 -> {
                val target_ = p1 as OnboardingTarget
                val target = capturedTarget as NavigationHandler
                target.invoke(target_)
                Unit
            }
            11 -> {
                val value = p1 as Long
                val target = capturedTarget as NavigationHandler
                target.invoke(value)
                Unit
            }
            12 -> {
                val contact = p1 as Profile
                val target = capturedTarget as NavigationHandler
                target.invoke(contact)
                Unit
            }
            13 -> {
                val group = p1 as Group2
                val target = capturedTarget as NavigationHandler
                target.invoke(group.content)
                Unit
            }
            14 -> {
                // The billing client is stored on the fragment before product details are
                // requested with it.
                val billingClient: ProductBillingClient = p1 as ProductBillingClient
                val target = capturedTarget as ChangeSubscriptionFragment

                target.productBillingClient = billingClient

                val payWallModel = target.payWallViewModel.value as PayWallViewModel
                // requireActivity throws if the fragment is not attached. The response is observed
                // with viewLifecycleOwner rather than the fragment itself.
                val activity = target.requireActivity()

                val getPlayProductDetailsResponse =
                    payWallModel.getPlayProductDetails(activity, billingClient)
                UiHelpers.observeLiveData(
                    getPlayProductDetailsResponse,
                    target.viewLifecycleOwner,
                    ProductDetailsObserver(target, 0),
                )
                Unit
            }
            15 -> {
                val message = p1 as LanguageOption
                val fragment = capturedTarget as MealItemAdapter2

                // The banner closes first, so it closes even when the user view model or its
                // stored language is null and nothing else happens.
                fragment.closeBanner()

                val databaseFragment = fragment.databaseFragment
                val draletoAnalyticManager = databaseFragment.draletoAnalyticManager
                val mUserViewModel = databaseFragment.mUserViewModel
                if (mUserViewModel != null) {
                    val lastDatabaseLanguage = mUserViewModel.databaseLanguage
                    // The switch is logged and the user updated only when a previous language is
                    // known. Both the old and new languages go into the analytics bundle.
                    if (lastDatabaseLanguage != null) {
                        // New language from banner language selected
                        val newLanguage = message.language
                        try {
                            Log.d("LogEvent", "====== languageMisMatchTapBanner =======")
                            val bundle = Bundle()
                            bundle.putString("lastDatabaseLanguage", lastDatabaseLanguage)
                            bundle.putString("newDatabaseLanguage", newLanguage)
                            draletoAnalyticManager.eventTracker.logEvent(bundle, "languageMisMatchTapBanner")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val databaseViewModel = databaseFragment.databaseViewModel
                        // A callback bound to the database fragment goes with the update, which
                        // runs on Dispatchers.IO in the view model's scope.
                        val function0 = DatabaseFragmentCallbacks(databaseFragment, 2)

                        databaseViewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = UpdateUserLambda(databaseViewModel, newLanguage, function0, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                Unit
            }
            16 -> {
                p1 as View
                val target = capturedTarget as GeassInfoDialog
                target.dismiss()
                Unit
            }
            17 -> {
                // Serves as a view factory: the context is only type-checked, and the captured
                // preview view is returned itself, set to FILL_CENTER so the image fills the view,
                // cropped and centred.
                p1 as Context
                val target = capturedTarget as PreviewView
                target.scaleType = PreviewView.ScaleType.FILL_CENTER
                target
            }
            18 -> {
                val allPermissionsGranted = p1 as Boolean?
                val target = capturedTarget as NotificationPermissionBottomSheet

                // Null means no result is pending, so nothing happens. Any non-null result,
                // granted or not, dismisses the sheet and sets the shared result back to null.
                if (allPermissionsGranted != null) {
                    target.dismiss()

                    val planViewModel = target.navVM.value as PlanViewModel
                    planViewModel._permissionResult.value = null
                }
                Unit
            }
            19 -> {
                val event = p1 as PointerChange
                // The position is tested in packed Long form. A change inside the region is
                // consumed, so later pointer handlers see it as used. Touches outside pass
                // through.
                val position: Long = event.position.packedValue
                val target = capturedTarget as TouchRegion

                if (target.contains(position)) {
                    event.consume()
                }
                Unit
            }
            20 -> {
                val option = p1 as HealthConnectOption
                val cont = capturedTarget as DragContinuation
                cont.invoke(option)
                Unit
            }
            21 -> {
                p1 as View
                val target = capturedTarget as OnBoardingFragment

                // On pending step 1, the flow ends by posting an empty result to the parent
                // fragment manager. Otherwise the pager moves forward one page with a smooth
                // scroll, for example from page 2 to page 3.
                if (target.pendingStep == 1) {
                    target.parentFragmentManager.setFragmentResult("request_key_new_flow_completed", Bundle.EMPTY)
                } else {
                    val binding = target.binding!!
                    val currentItem = (target.binding!!.pagerHost as ViewPager2).currentItem + 1
                    (binding.pagerHost as ViewPager2).setCurrentItem(currentItem, true)
                }
                Unit
            }
            22 -> {
                val message = p1 as String?
                val fragment = capturedTarget as PlanBottomSheetFragment

                // After a non-null message is shown, the view model's message is cleared to null,
                // which this check skips.
                if (message != null) {
                    val root = fragment.binding!!.root
                    showSnackbar(
                        fragment,
                        root,
                        message,
                        2131232836,
                        false,
                        null,
                        null,
                        fragment.binding!!.root,
                        116
                    )

                    val planViewModel = fragment.navVM.value as PlanViewModel
                    planViewModel.setSnackbarMessage(null)
                }
                Unit
            }
            23 -> {
                val uri = p1 as Uri
                val target = capturedTarget as OnboardingViewModel
                // The reset event always comes before the URI event, so the view model sees the
                // selection after it has been reset.
                target.onEvent(ResetEvent(null))
                target.onEvent(UriSelectedEvent(uri))
                Unit
            }
            24 -> {
                val e = p1 as CorruptionError
                // The corruption error is logged as a warning. Instead of Unit, the case returns
                // an object built from a newly generated session.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
                val serializer = capturedTarget as SessionDataSerializer
                AcknowledgePurchaseLambda(serializer.sessionGenerator.generate(null), null, null)
            }
            25 -> {
                val it = p1 as String
                val action = capturedTarget as ComposeParamsAction
                action.invoke(it)
                Unit
            }
            26 -> {
                // Records the node's content into a Picture rather than the screen. The draw
                // context's density, layout direction, canvas, size and graphics layer are swapped
                // for the recording canvas while drawContent runs. The finally block restores all
                // five, so a draw that throws leaves the context as it was. The finished picture
                // goes to the FlowUpdater.
                val drawScope = p1 as DrawReceiver
                val result = capturedTarget as FlowUpdater
                val cache = drawScope as NodeDrawScope
                val bounds = cache
                // The packed size holds the width in the high and the height in the low 32 bits, as float bits
                val width = Float.fromBits((bounds.size.packedValue shr 32).toInt()).toInt()
                // For a 300 by 200.5 size, the high bits decode to 300f and the low bits to
                // 200.5f, so recording is 300 by 200 because toInt truncates.
                val height = Float.fromBits((bounds.size.packedValue and 0xffffffffL).toInt()).toInt()
                val picture = Picture()
                val recordingCanvas = picture.beginRecording(width, height)
                val newCanvas = Canvas(recordingCanvas)

                val layoutDirection = cache.layoutDirection
                val newSize = bounds.size
                val prevDensity = bounds.drawContext.density
                val prevLayoutDirection = bounds.drawContext.layoutDirection
                val prevCanvas = bounds.drawContext.canvas
                val prevSize = bounds.drawContext.size
                val drawContext = bounds.drawContext
                val prevGraphicsLayer = drawContext.graphicsLayer as DrawLayer?
                drawContext.density = drawScope
                drawContext.layoutDirection = layoutDirection
                drawContext.canvas = newCanvas
                drawContext.size = newSize
                drawContext.graphicsLayer = null
                newCanvas.save()
                try {
                    cache.drawContent()
                } finally {
                    newCanvas.restore()
                    val restoredContext = bounds.drawContext
                    restoredContext.density = prevDensity
                    restoredContext.layoutDirection = prevLayoutDirection
                    restoredContext.canvas = prevCanvas
                    restoredContext.size = prevSize
                    restoredContext.graphicsLayer = prevGraphicsLayer
                }
                picture.endRecording()
                result.invoke(picture)
                Unit
            }
            27 -> {
                val height = p1 as Float
                val setValue = capturedTarget as androidx.lifecycle.compose.d_2
                setValue.invoke(height)
                Unit
            }
            28 -> {
                val onSubmitClick = p1 as String
                val action = capturedTarget as ComposeCallback
                action.invoke(onSubmitClick)
                Unit
            }
            else -> {
                // Any index other than 0 to 28 lands here and behaves the same as case 28.
                val text = p1 as String
                val action = capturedTarget as ComposeCallback
                action.invoke(text)
                Unit
            }
        }
    }


}
