/*
 * Fills the injected fields of four activity subclasses from the application's AppComponent,
 * picking the target class by the variant code given to the constructor. The constructor registers
 * a context-available listener that calls inject(). androidx dispatches that listener from
 * ComponentActivity.onCreate, so the fields are set once a subclass's super.onCreate call has run.
 * inject() looks up AppComponent through the ComponentHolder returned by generatedComponent(),
 * fills the three BaseActivity members through BaseActivity_MembersInjector, then assigns the
 * subclass's own fields directly.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import app.di.AppComponent;
import app.di.ComponentHolder;

import app.format.SupportHelper;

import app.data.plan.PlanDataRepository;


import app.paywall.PaywallShareDataRepository;

import app.migrations.AppPreferences;
import app.migrations.SecurePreferences;

import app.promo.FeaturePromoManager;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity;
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity;

/**
 * Shared injection base for four activities; the variant code selects which activity
 * this instance is (0 onboarding, 1 web view, 2 menu, 3 paywall).
 */
public abstract class InjectableActivity extends BaseActivity {

    /**
     * A subclass must pass the code of its own class, because inject() casts this to the class the
     * code selects and a mismatch throws ClassCastException.
     */
    public final int variant;
    /**
     * Only ever set to true in this class, so a later inject() call, such as a second
     * context-available callback, does nothing.
     */
    public boolean injected = false;

    public InjectableActivity(int variant) {
        super();
        this.variant = variant;

        // variant is assigned above before this registration, so the listener's inject() call sees
        // the final code.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                // Injects the activity as soon as a context is available
                inject();
            }
        });

    }

    @Override
    public final void inject() {
        // Injection runs only once
        if (!injected) {
            // Set before any lookup, so if a provider or a cast throws, a later call will not
            // retry and the remaining fields stay unset.
            injected = true;
            switch (variant) {
                case 0: {
                    Object component = generatedComponent();
                    OnBoardingActivity activity = (OnBoardingActivity) this;
                    AppComponent appComponent = ((ComponentHolder) component).appComponent;
                    // Every branch injects these three BaseActivity members the same way, so a new
                    // case needs the same three calls before its own fields.
                    BaseActivity_MembersInjector.injectSharedPreferences(activity, (AppPreferences) appComponent.sharedPreferencesProvider.get());
                    BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger());
                    BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, (SecurePreferences) appComponent.securePreferencesProvider.get());
                    // Subclass fields are written directly, so they must stay accessible from this
                    // class.
                    activity.paywallShareDataRepository = (PaywallShareDataRepository) appComponent.paywallShareDataRepositoryProvider.get();
                    break;
                }
                case 1: {
                    Object component = generatedComponent();
                    WebViewActivity activity = (WebViewActivity) this;
                    AppComponent appComponent = ((ComponentHolder) component).appComponent;
                    BaseActivity_MembersInjector.injectSharedPreferences(activity, (AppPreferences) appComponent.sharedPreferencesProvider.get());
                    BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger());
                    BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, (SecurePreferences) appComponent.securePreferencesProvider.get());
                    activity.analyticsManager = appComponent.analyticsLogger();
                    break;
                }
                case 2: {
                    Object component = generatedComponent();
                    MenuActivity activity = (MenuActivity) this;
                    AppComponent appComponent = ((ComponentHolder) component).appComponent;
                    BaseActivity_MembersInjector.injectSharedPreferences(activity, (AppPreferences) appComponent.sharedPreferencesProvider.get());
                    BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger());
                    BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, (SecurePreferences) appComponent.securePreferencesProvider.get());
                    // The menu variant takes six fields of its own on top of the base three. Each
                    // comes from its own provider except draletoAnalyticManager, which comes from
                    // analyticsLogger().
                    activity.bottomSheetStateManager = (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get();
                    activity.mDraletoUtilsRefactor = (SupportHelper) appComponent.supportHelperProvider.get();
                    activity.draletoAnalyticManager = appComponent.analyticsLogger();
                    activity.paywallShareDataRepository = (PaywallShareDataRepository) appComponent.paywallShareDataRepositoryProvider.get();
                    activity.featurePromoManager = (FeaturePromoManager) appComponent.featurePromoManagerProvider.get();
                    activity.planDataCacheManager = (PlanDataRepository) appComponent.planDataRepositoryProvider.get();
                    break;
                }
                // Any code other than 0, 1 or 2, for example 3 or -1, lands here and is treated as
                // the paywall, so a new activity type needs its own case or it fails the
                // PayWallActivity cast.
                default: {
                    Object component = generatedComponent();
                    PayWallActivity activity = (PayWallActivity) this;
                    AppComponent appComponent = ((ComponentHolder) component).appComponent;
                    BaseActivity_MembersInjector.injectSharedPreferences(activity, (AppPreferences) appComponent.sharedPreferencesProvider.get());
                    BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger());
                    BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, (SecurePreferences) appComponent.securePreferencesProvider.get());
                    activity.analyticsManager = appComponent.analyticsLogger();
                    activity.paywallShareDataRepository = (PaywallShareDataRepository) appComponent.paywallShareDataRepositoryProvider.get();
                    break;
                }
            }
        }
    }
}
