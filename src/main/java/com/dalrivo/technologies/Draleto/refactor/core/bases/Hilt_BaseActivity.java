package com.dalrivo.technologies.Draleto.refactor.core.bases;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.ComponentHolder;
import app.migrations.AppPreferences;
import app.migrations.SecurePreferences;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's base of BaseActivity: it owns the activity's component (app.di.ComponentHolder, built by
 * Hilt's ActivityComponentManager from the application's component), injects the activity as soon
 * as a context is available, and hands out the Hilt view-model factory. Activities with more
 * members to inject override inject().
 */
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BaseActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /** Sets BaseActivity's injected members once, from the activity's component. */
  public void inject() {
    if (!injected) {
      injected = true;
      AppComponent appComponent = ((ComponentHolder) generatedComponent()).appComponent;
      BaseActivity activity = (BaseActivity) this;
      BaseActivity_MembersInjector.injectSharedPreferences(activity, (AppPreferences) appComponent.getSharedPreferencesProvider().get());
      BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger());
      BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, (SecurePreferences) appComponent.getSecurePreferencesProvider().get());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
