/*
 * Builds RepetitiveExercisePreferenceService for Dagger from providers of Firestore, Firebase
 * Functions, the CloudFunctionApi client and an Android Context. The factory keeps the four
 * providers it was given by create(). Every get() resolves all four and passes them to
 * newInstance(), which calls the service constructor and does no other work.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi;

import com.google.firebase.functions.FirebaseFunctions;

public final class RepetitiveExercisePreferenceService_Factory implements Factory<RepetitiveExercisePreferenceService> {
  private final Provider<FirebaseFirestore> firestoreInstanceProvider;

  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<CloudFunctionApi> cloudFunctionApiProvider;

  /**
   * Which Context this yields depends on how the component binds it; the factory only forwards the
   * value.
   */
  private final Provider<Context> contextProvider;

  public RepetitiveExercisePreferenceService_Factory(
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<CloudFunctionApi> cloudFunctionApiProvider, Provider<Context> contextProvider) {
    this.firestoreInstanceProvider = firestoreInstanceProvider;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.cloudFunctionApiProvider = cloudFunctionApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RepetitiveExercisePreferenceService get() {
    // Unlike RegularItemsServices_Factory, Firestore comes first here, so any reordering must keep
    // this call and create() in step with the service constructor.
    return newInstance(firestoreInstanceProvider.get(), firebaseFunctionsProvider.get(), cloudFunctionApiProvider.get(), contextProvider.get());
  }

  public static RepetitiveExercisePreferenceService_Factory create(
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<CloudFunctionApi> cloudFunctionApiProvider, Provider<Context> contextProvider) {
    // create() only stores providers and resolves nothing until get() is called, so building the
    // factory does not touch Firebase or the Context.
    return new RepetitiveExercisePreferenceService_Factory(firestoreInstanceProvider, firebaseFunctionsProvider, cloudFunctionApiProvider, contextProvider);
  }

  /**
   * Argument order mirrors the service constructor: Firestore, FirebaseFunctions, CloudFunctionApi,
   * Context.
   */
  public static RepetitiveExercisePreferenceService newInstance(
      FirebaseFirestore firestoreInstance, FirebaseFunctions firebaseFunctions,
      CloudFunctionApi cloudFunctionApi, Context context) {
    return new RepetitiveExercisePreferenceService(firestoreInstance, firebaseFunctions, cloudFunctionApi, context);
  }
}
