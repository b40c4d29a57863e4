/*
 * Builds UserServices for Dagger from seven providers: Firestore, FirebaseAuth, Firebase Storage,
 * the IPApiClient, Firebase Functions, AppPreferences and an Android Context. create() stores the
 * providers. Every get() resolves all seven in constructor order and passes them to newInstance(),
 * which calls the UserServices constructor directly. The factory holds no other state, so the
 * lifetime of each dependency is set entirely by how its provider is bound.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.IPApiClient;

import app.migrations.AppPreferences;

import com.google.firebase.functions.FirebaseFunctions;

public final class UserServices_Factory implements Factory<UserServices> {
  private final Provider<FirebaseFirestore> firestoreInstanceProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  private final Provider<IPApiClient> ipApiClientProvider;

  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  /**
   * Despite the field name, this supplies AppPreferences, which is passed as the sixth constructor
   * argument.
   */
  private final Provider<AppPreferences> sharedPreferencesDraletoProvider;

  private final Provider<Context> contextProvider;

  public UserServices_Factory(Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseStorage> firebaseStorageProvider, Provider<IPApiClient> ipApiClientProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<AppPreferences> sharedPreferencesDraletoProvider,
      Provider<Context> contextProvider) {
    this.firestoreInstanceProvider = firestoreInstanceProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
    this.ipApiClientProvider = ipApiClientProvider;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.sharedPreferencesDraletoProvider = sharedPreferencesDraletoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserServices get() {
    // All seven providers are read on each call, in the order Firestore, Auth, Storage, IP client,
    // Functions, preferences, Context; a provider that throws stops construction before
    // UserServices is built.
    return newInstance(firestoreInstanceProvider.get(), firebaseAuthProvider.get(), firebaseStorageProvider.get(), ipApiClientProvider.get(), firebaseFunctionsProvider.get(), sharedPreferencesDraletoProvider.get(), contextProvider.get());
  }

  public static UserServices_Factory create(Provider<FirebaseFirestore> firestoreInstanceProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseStorage> firebaseStorageProvider, Provider<IPApiClient> ipApiClientProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<AppPreferences> sharedPreferencesDraletoProvider,
      Provider<Context> contextProvider) {
    return new UserServices_Factory(firestoreInstanceProvider, firebaseAuthProvider, firebaseStorageProvider, ipApiClientProvider, firebaseFunctionsProvider, sharedPreferencesDraletoProvider, contextProvider);
  }

  public static UserServices newInstance(FirebaseFirestore firestoreInstance,
      FirebaseAuth firebaseAuth, FirebaseStorage firebaseStorage, IPApiClient ipApiClient,
      FirebaseFunctions firebaseFunctions, AppPreferences sharedPreferencesDraleto, Context context) {
    // The constructor's parameter order is fixed here, so adding a dependency means changing this
    // call, get(), create() and the factory constructor together.
    return new UserServices(firestoreInstance, firebaseAuth, firebaseStorage, ipApiClient, firebaseFunctions, sharedPreferencesDraleto, context);
  }
}
