/*
 * Builds RepetitiveRegularItemService for Dagger from providers of Firebase Functions, Firestore
 * and the ElascticSearchTestApi client, which are the inputs RegularItemsServices_Factory uses
 * minus Firebase Storage. create() stores the three providers. Every get() resolves them in order
 * and forwards them to newInstance(), which calls the service constructor.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi;

import com.google.firebase.functions.FirebaseFunctions;

public final class RepetitiveRegularItemService_Factory implements Factory<RepetitiveRegularItemService> {
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<FirebaseFirestore> firestoreInstanceProvider;

  private final Provider<ElascticSearchTestApi> elasticSearchTestApiProvider;

  public RepetitiveRegularItemService_Factory(Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<ElascticSearchTestApi> elasticSearchTestApiProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.firestoreInstanceProvider = firestoreInstanceProvider;
    this.elasticSearchTestApiProvider = elasticSearchTestApiProvider;
  }

  @Override
  public RepetitiveRegularItemService get() {
    // Values are read from the providers again on every call; this factory keeps no instance of
    // its own between calls.
    return newInstance(firebaseFunctionsProvider.get(), firestoreInstanceProvider.get(), elasticSearchTestApiProvider.get());
  }

  public static RepetitiveRegularItemService_Factory create(
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<ElascticSearchTestApi> elasticSearchTestApiProvider) {
    return new RepetitiveRegularItemService_Factory(firebaseFunctionsProvider, firestoreInstanceProvider, elasticSearchTestApiProvider);
  }

  public static RepetitiveRegularItemService newInstance(FirebaseFunctions firebaseFunctions,
      FirebaseFirestore firestoreInstance, ElascticSearchTestApi elasticSearchTestApi) {
    // Arguments are forwarded unchanged and in the same order as this method's parameters.
    return new RepetitiveRegularItemService(firebaseFunctions, firestoreInstance, elasticSearchTestApi);
  }
}
