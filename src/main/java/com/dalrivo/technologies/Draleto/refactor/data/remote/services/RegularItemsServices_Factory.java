/*
 * Builds RegularItemsServices for Dagger from providers of Firebase Functions, Firestore, the
 * ElascticSearchTestApi client and Firebase Storage. create() wraps the four providers in a
 * factory. Every get() reads one value from each provider and hands them to newInstance().
 * newInstance() calls the service constructor directly and can also be used on its own when the
 * dependencies are already in hand.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi;

import com.google.firebase.functions.FirebaseFunctions;

public final class RegularItemsServices_Factory implements Factory<RegularItemsServices> {
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private final Provider<FirebaseFirestore> firestoreInstanceProvider;

  private final Provider<ElascticSearchTestApi> elasticSearchTestApiProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public RegularItemsServices_Factory(Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<ElascticSearchTestApi> elasticSearchTestApiProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.firestoreInstanceProvider = firestoreInstanceProvider;
    this.elasticSearchTestApiProvider = elasticSearchTestApiProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public RegularItemsServices get() {
    // Reads each provider once per call, in constructor-argument order; whether a call yields a
    // new or a shared instance depends on how each provider is bound.
    return newInstance(firebaseFunctionsProvider.get(), firestoreInstanceProvider.get(), elasticSearchTestApiProvider.get(), firebaseStorageProvider.get());
  }

  public static RegularItemsServices_Factory create(
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<ElascticSearchTestApi> elasticSearchTestApiProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new RegularItemsServices_Factory(firebaseFunctionsProvider, firestoreInstanceProvider, elasticSearchTestApiProvider, firebaseStorageProvider);
  }

  public static RegularItemsServices newInstance(FirebaseFunctions firebaseFunctions,
      FirebaseFirestore firestoreInstance, ElascticSearchTestApi elasticSearchTestApi,
      FirebaseStorage firebaseStorage) {
    // Argument order must match the RegularItemsServices constructor, with Functions and Firestore
    // coming before the search API and Storage.
    return new RegularItemsServices(firebaseFunctions, firestoreInstance, elasticSearchTestApi, firebaseStorage);
  }
}
