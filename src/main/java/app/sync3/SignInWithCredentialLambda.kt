/*
 * Coroutine body that signs in with a credential through repository.authRemote and reports the
 * outcome to a separate SafeContinuation as Response<FirebaseUser?>. A success is narrowed from
 * AuthResult to its user, and an error keeps its failure. The lambda itself completes with Unit,
 * so the answer reaches callers only through continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class SignInWithCredentialLambda(
    val repository: AuthRepository,
    val credential: AuthCredential,
    val continuation: SafeContinuation<Response<FirebaseUser?>>,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SignInWithCredentialLambda(repository, credential, continuation, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Continuation<*>) as SignInWithCredentialLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val authRemote = repository.authRemote
                // Set before the call so that, if the call suspends, the resume lands in branch 1.
                label = 1
                val authResult = authRemote.signInWithCredential(credential, this)
                if (authResult === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                outcome = authResult
            }

            1 -> {
                // Rethrows any failure the sign-in resumed with; otherwise its value becomes the
                // outcome.
                result.getOrThrow()
                outcome = result.getOrNull()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // An outcome that is not a Response throws here, and continuation is never resumed.
        val response = outcome as Response<*>
        when (response) {
            is Response.Success<*> -> {
                println("signwithCredential")
                // Data that is null or not an AuthResult throws here before continuation is
                // resumed. The user of an AuthResult may itself be null.
                continuation.resumeWith(Result.success(Response.Success((response.data as AuthResult).user)))
            }

            is Response.Error -> {
                println("signwithCredentialError")
                // SafeContinuation accepts a single resume, so a second resumeWith would throw
                // IllegalStateException.
                continuation.resumeWith(
                    Result.success(
                        Response.Error(
                            response.failure
                        )
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
