package app.sync3

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The Firebase sign-in source of [AuthRepository] in the compiled form that
 * SignInWithCredentialLambda calls: the suspend sign-in of the account repository
 * ([app.account.AuthRepository.signInWithCredential2]) with its continuation passed explicitly.
 */
class AuthRemote(private val accountRepository: app.account.AuthRepository) {

    /** Starts the sign-in; answers its Response<AuthResult> or COROUTINE_SUSPENDED (then resumes [continuation]). */
    fun signInWithCredential(credential: AuthCredential, continuation: Continuation<Any?>): Any? {
        val signIn: suspend (AuthCredential) -> Response<AuthResult> = { accountRepository.signInWithCredential2(it) }
        return signIn.startCoroutineUninterceptedOrReturn(credential, continuation)
    }
}

/** The account repository's sign-in, as SignInWithCredentialLambda reads it. */
val AuthRepository.authRemote: AuthRemote get() = AuthRemote(accountRepository)
