// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which the registry does not serve.
// Sign-in is not rebuilt: accounts live in memory on this machine. Email sign-in checks what the user
// typed against the accounts created here; a Google, Facebook, Apple or custom-token credential signs in
// the local account that belongs to that credential, creating it the first time.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {

    /** Custom tokens that the Functions stand-in makes for a uid start with this. */
    public static final String CUSTOM_TOKEN_PREFIX = "local-custom-token:";

    private static FirebaseAuth instance;

    final List<FirebaseUser> accounts = new ArrayList<>();
    private final List<AuthStateListener> authStateListeners = new ArrayList<>();
    private FirebaseUser currentUser;

    /** Hears sign-in and sign-out (and, once, the state when it is added), on the main thread. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        setCurrentUser(null);
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        post(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    private void setCurrentUser(FirebaseUser user) {
        boolean changed = user != currentUser;
        currentUser = user;
        if (changed) {
            for (AuthStateListener listener : new ArrayList<>(authStateListeners)) {
                post(listener);
            }
        }
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!authStateListeners.contains(listener)) {
                    return;
                }
            }
            listener.onAuthStateChanged(this);
        });
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (findByEmail(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, null, email);
        user.password = password;
        user.providers.add(EmailAuthProvider.PROVIDER_ID);
        accounts.add(user);
        return signIn(user, new AuthCredential(EmailAuthProvider.PROVIDER_ID, email, password));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** Email credentials must match an account; other providers sign in (or create) the credential's account. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = findByCredential(credential);
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
            if (user == null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            if (!credential.secret.equals(user.password)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
        } else if (user == null) {
            user = new FirebaseUser(this, null, null);
            user.providers.add(credential.getProvider());
            user.federatedKeys.add(credential.key());
            accounts.add(user);
        }
        return signIn(user, credential);
    }

    /**
     * A custom token stands for one account: the same token signs in the same local user. A token made
     * for a uid (CUSTOM_TOKEN_PREFIX + uid) signs in the account with that uid.
     */
    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        AuthCredential credential = new AuthCredential("custom", token, "");
        if (token.startsWith(CUSTOM_TOKEN_PREFIX) && findByCredential(credential) == null) {
            String uid = token.substring(CUSTOM_TOKEN_PREFIX.length());
            FirebaseUser user = findByUid(uid);
            if (user == null) {
                user = new FirebaseUser(this, uid, null);
                accounts.add(user);
            }
            user.federatedKeys.add(credential.key());
        }
        return signInWithCredential(credential);
    }

    /**
     * The provider's own sign-in page cannot be shown here: the device's account for that provider
     * signs in at once, and its credential is handed back as the page would.
     */
    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return signInWithCredential(new AuthCredential(provider.providerId, "device", ""));
    }

    /** No sign-in page is ever left open, so there is never a pending result. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (findByEmail(email) == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        if (currentUser == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER", "No user is signed in."));
        }
        return currentUser.getIdToken(forceRefresh);
    }

    private Task<AuthResult> signIn(FirebaseUser user, AuthCredential credential) {
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user, credential));
    }

    synchronized void removeAccount(FirebaseUser user) {
        accounts.remove(user);
        if (currentUser == user) {
            setCurrentUser(null);
        }
    }

    synchronized FirebaseUser findByUid(String uid) {
        for (FirebaseUser account : accounts) {
            if (account.getUid().equals(uid)) {
                return account;
            }
        }
        return null;
    }

    synchronized FirebaseUser findByEmail(String email) {
        for (FirebaseUser account : accounts) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    synchronized FirebaseUser findByCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
            return findByEmail(credential.identifier);
        }
        for (FirebaseUser account : accounts) {
            if (account.federatedKeys.contains(credential.key())) {
                return account;
            }
        }
        return null;
    }
}
