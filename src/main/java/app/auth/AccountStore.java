package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The Google sign-in store that DelegatingAuthHandler reads and clears: the preferences file
 * "com.google.android.gms.signin" of play-services' Storage, with its lock and key scheme
 * ("prefix:accountId") open to the handler (Storage keeps them private). The saved account itself
 * is read through Storage.
 */
public class AccountStore {
    private static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    private static AccountStore instance;

    private final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    AccountStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /** One store per process, built on the application context. */
    public static AccountStore getInstance(Context context) {
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                instance = new AccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    /** The saved default account (Storage.getSavedDefaultGoogleSignInAccount), or null. */
    public GoogleSignInAccount loadAccount() {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** The stored value under key, or null. */
    public String getString(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /** The key Storage files a per-account value under, e.g. "googleSignInOptions:123". */
    public static String buildKey(String prefix, String accountId) {
        return prefix + ":" + accountId;
    }
}
