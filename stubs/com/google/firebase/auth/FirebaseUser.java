// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): a local account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private final FirebaseUserMetadata metadata = new FirebaseUserMetadata(System.currentTimeMillis());
    String email;
    String password;
    /** Linked provider ids ("password", "google.com", ...), in the order they were linked. */
    final Set<String> providers = new LinkedHashSet<>();
    /** The federated credentials (provider and token) that sign in this account. */
    final Set<String> federatedKeys = new LinkedHashSet<>();

    /** A new account; a null uid gets a new random one. */
    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid != null ? uid : UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUserMetadata getMetadata() {
        return metadata;
    }

    /** As in Firebase: first the "firebase" entry, then one entry per linked provider. */
    public List<UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        data.add(() -> "firebase");
        for (String provider : providers) {
            data.add(() -> provider);
        }
        return Collections.unmodifiableList(data);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        Map<String, Object> claims = new HashMap<>();
        claims.put("sub", uid);
        if (email != null) {
            claims.put("email", email);
        }
        return Tasks.forResult(new GetTokenResult("local." + uid, claims));
    }

    /** Succeeds when the credential signs in this same account. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        return reauthenticateAndRetrieveData(credential).continueWith(task -> {
            task.getResult();
            return null;
        });
    }

    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        FirebaseUser owner = auth.findByCredential(credential);
        if (owner != this) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user."));
        }
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.getProvider()) && !credential.secret.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(new AuthResult(this, credential));
    }

    /** Adds the credential's provider to this account, unless another account holds it. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseUser owner = auth.findByCredential(credential);
        if (owner != null && owner != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account."));
        }
        if (providers.contains(credential.getProvider())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "User has already been linked to the given provider."));
        }
        providers.add(credential.getProvider());
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
            email = credential.identifier;
            password = credential.secret;
        } else {
            federatedKeys.add(credential.key());
        }
        return Tasks.forResult(new AuthResult(this, credential));
    }

    public Task<AuthResult> unlink(String provider) {
        if (!providers.remove(provider)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER",
                    "User was not linked to an account with the given provider."));
        }
        if (EmailAuthProvider.PROVIDER_ID.equals(provider)) {
            password = null;
        } else {
            federatedKeys.removeIf(key -> key.startsWith(provider + ":"));
        }
        return Tasks.forResult(new AuthResult(this, null));
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        auth.removeAccount(this);
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        password = newPassword;
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        FirebaseUser owner = auth.findByEmail(newEmail);
        if (owner != null && owner != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        email = newEmail;
        return Tasks.forResult(null);
    }

    /**
     * Firebase mails a link and changes the email once it is opened; no mail leaves this machine,
     * so the email stays as it is.
     */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        FirebaseUser owner = auth.findByEmail(newEmail);
        if (owner != null && owner != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        return Tasks.forResult(null);
    }
}
