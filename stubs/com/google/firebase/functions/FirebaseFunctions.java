// Stand-in for Firebase Cloud Functions (com.google.firebase:firebase-functions), which the registry does not
// serve. The app's callables run on its own server, which cannot be reached from here: a call fails as an
// unreachable server does, with code UNAVAILABLE, and the app takes its own failure path; only the sign-in token
// callable answers, from what it was sent (see HttpsCallableReference).
package com.google.firebase.functions;

public class FirebaseFunctions {

    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
