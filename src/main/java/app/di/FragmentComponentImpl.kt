package app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * A fragment's component, built by Hilt's FragmentComponentManager for each Hilt fragment, dialog
 * and bottom sheet from its activity's component (ComponentHolder). The fragments' inject() read
 * the application's bindings through appComponent; the Hilt view-model factory reads the view
 * models that ProviderModule builds. As Hilt's generated fragment component does, it implements
 * the injector type that each fragment base casts its component to.
 */
class FragmentComponentImpl(
    @JvmField val appComponent: AppComponent,
    val activityComponent: ComponentHolder,
    val fragment: Fragment,
) : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    app.blog.BlogFragmentEntryPoint,
    app.camera2.ComponentMarker,
    app.camera2.InjectionMarker,
    app.fenromex.SheetEntryPoint,
    app.food.BottomSheetComponent,
    app.food.CoachSheetComponent,
    app.food.DialogFragmentComponent,
    app.food.FragmentComponentEntryPoint,
    app.healthconnect.FragmentComponent,
    app.importdata.BannerCallback,
    app.notifications.NotificationsEntryPoint,
    app.notifications.SheetComponentEntryPoint,
    app.paywall5.FragmentComponent,
    app.paywall5.PaywallFragmentComponent,
    app.progress.chart.ProgressFragmentComponent,
    app.progress.records.BackAction,
    app.progress.records.BarcodeResponseTypeToken2,
    app.recipe.detail.FragmentComponentProvider,
    app.recipe.detail.FragmentEntryPoint,
    app.screen.ActionCallback,
    app.screen.FragmentComponent,
    app.settings.priveria.GeneratedComponent,
    app.sheet.ComponentOwner,
    app.social.routes.SocialFragmentInjector,
    app.streak.alert.FragmentComponentA,
    app.streak.alert.FragmentComponentB,
    app.streak.alert.FragmentComponentC,
    app.streak.alert.FragmentComponentD,
    app.streak.alert.FragmentComponentE,
    app.ui.callbacks3.CustomExerciseLevelFragment_GeneratedInjector,
    app.ui.callbacks3.ExerciseLevelFragment_GeneratedInjector,
    app.ui.hiltbase.CaloriesUpdateJob_GeneratedInjector,
    app.ui.hiltbase.HideFragmentLazyLoad_GeneratedInjector,
    app.ui.hiltbase.HomeFragmentB_GeneratedInjector,
    app.ui.hiltbase.HomeFragment_GeneratedInjector,
    app.ui.hiltbase.HostFragment_GeneratedInjector,
    app.ui.hiltbase.MealEditFragment_GeneratedInjector,
    app.ui.hiltbase.MealPopupHelper_GeneratedInjector,
    app.ui.providers.ComposeStateHolder,
    app.ui.providers.ProviderComponentA,
    app.ui.providers.ProviderComponentB,
    app.ui.providers.ProviderComponentC,
    app.ui.providers.ProviderComponentD,
    app.ui.providers.ProviderComponentE,
    app.ui.timers.TallariaVoiceFragment_GeneratedInjector,
    createfood.FetchOrCreateState,
    profile.callbacks.GeneratedComponentEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()
}
