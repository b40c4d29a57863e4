/*
 * Coroutine body that makes sure a user's nutritionScoreUpdateDateUTC is set, both in the stored
 * user document and in the local user. It fetches the document by user.userID. If the stored field
 * is missing or not a Timestamp, it writes the current UTC date remotely and then saves a copy of
 * user with that date through updateUser. label tracks progress: 1 awaits the fetch, 2 the remote
 * write and 3 the local save, and each resume re-enters at the matching branch. An error response
 * or an existing timestamp ends with Unit and leaves the local user untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.UserRepository2
import com.google.firebase.firestore.DocumentSnapshot as DocumentSnapshot2
import com.google.firebase.Timestamp
import app.notifications4.DateUtils
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class NutritionScoreUpdateLambda(
    private val owner: CheckUserIsLoggedUseCase,
    private val user: User,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NutritionScoreUpdateLambda(owner, user, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2 as Continuation<*>) as NutritionScoreUpdateLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        // Read from owner on every entry, including each resume, so the repository is never held
        // across a suspension.
        val userRepository: UserRepository2 = owner.userRepository2
        when (this.label) {
            0 -> {
                // Set before the fetch so that a suspended fetch resumes into branch 1 with the
                // Response as its result.
                this.label = 1
                val userId = user.userID
                val fetched = suspend { userRepository.fetchUserDocument(userId) }.startCoroutineUninterceptedOrReturn(this)
                if (fetched === singletons) return singletons
                return continueAfterFetch(fetched, userRepository, singletons)
            }
            1 -> return continueAfterFetch(result.getOrThrow(), userRepository, singletons)
            2 -> {
                // The remote write finished after suspending; only a failure is rethrown before
                // the local save runs.
                result.getOrThrow()
                return finish(userRepository, singletons)
            }
            3 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

    }

    /**
     * Shared by the immediate and the resumed fetch paths; it returns COROUTINE_SUSPENDED when a
     * later step suspends, otherwise Unit.
     */
    private fun continueAfterFetch(
        response: Any?,
        userRepository: UserRepository2,
        singletons: Any,
    ): Any? {
        val resp = response as Response<*>
        return when (resp) {
            is Response.Success<*> -> {
                // if nutritionScoreUpdateDateUTC is null, update the user's nutritionScoreUpdateDateUTC
                val data = resp.data as? DocumentSnapshot2
                val nutritionScoreUpdateDateUTC = data?.get("nutritionScoreUpdateDateUTC")
                // A null snapshot, a missing field and a non-Timestamp value all take the update
                // path; a field holding a String, for example, casts to null and gets overwritten.
                if ((nutritionScoreUpdateDateUTC as? Timestamp)?.toDate() == null) {
                    val updates = mapOf<String, Any>(
                        "nutritionScoreUpdateDateUTC" to DateUtils.toUtcDate(Date())
                    )
                    this.label = 2
                    // If the write completes at once, control falls through to finish; if it
                    // suspends, the resume at label 2 calls finish instead.
                    if (suspend { userRepository.updateUserFields(HashMap(updates), true) }.startCoroutineUninterceptedOrReturn(this) === singletons) {
                        return singletons
                    }
                } else {
                    return Unit
                }
                finish(userRepository, singletons)
            }
            is Response.Error -> Unit
        }
    }

    /**
     * Computes a new Date, so the local date can differ slightly from the one written remotely;
     * label 3 makes a resume only rethrow a failure and return Unit.
     */
    private fun finish(userRepository: UserRepository2, singletons: Any): Any? {
        // Set the local user's nutritionScoreUpdateDateUTC to today's date
        val updatedUser = user.copy(nutritionScoreUpdateDateUTC = DateUtils.toUtcDate(Date()))
        this.label = 3
        if (suspend { userRepository.updateUser(updatedUser, "CheckUserIsLoggedUseCase.setSharedPreferences") }.startCoroutineUninterceptedOrReturn(this) === singletons)
            return singletons
        return Unit
    }
}
