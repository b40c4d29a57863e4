/*
 * Builds a cold flow that yields the current user's referral code. A code already stored on the
 * user is emitted directly. Otherwise the code is looked up remotely by user ID: if none exists,
 * one is generated and saved; if one is found, it is written back onto the user before being
 * emitted. Exceptions thrown inside the block are caught and emitted as Response.Error instead of
 * escaping to the collector.
 */
package app.referral2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

class ReferralCodeFetchFlow(
    private val repository: FetchReferralCodeRemoteUseCase
) {

    suspend operator fun invoke(): Flow<Response<ReferralCode?>> =
        flow {
            try {



                // The !! turns a missing current user into a NullPointerException, which the catch
                // at the end converts into an emitted error.
                val currentUser = repository.repository.getCurrentUser()!!
                // Shortcut path with no remote call: the emitted ReferralCode carries id 0 and the
                // current time rather than the stored record's values.
                if(currentUser.referralID.isNotEmpty()){
                    emit(
                        Response.Success(
                            ReferralCode(
                                0,
                                Date(),
                                currentUser.referralID?:"",
                                currentUser.userID
                            )
                        )
                    )
                }else{

                    println("Fetching referral code from collection")
                    when (val referralCodeResponse =
                        repository.remoteSource.getReferralCodeByUserId(currentUser.userID)) {
                        is Response.Success -> {
                            val referralCode = referralCodeResponse.data
                            println("referrak code doesnt exists")
                            // A successful lookup with null data means the user has no code yet,
                            // so one is generated and persisted.
                            if (referralCode == null) {
                                when (val response = repository.generateAndSaveReferralCode(
                                    currentUser
                                )) {
                                    is Response.Success -> {
                                        emit(
                                            Response.Success(
                                                response.data
                                            )
                                        )
                                    }

                                    is Response.Error -> {
                                        emit(Response.Error(response.failure))
                                        return@flow
                                    }
                                }
                            } else {
                                // Caching the found code on the user lets later calls take the
                                // stored-code shortcut instead of querying again.
                                currentUser.referralID=referralCode.code.orEmpty()
                                repository.repository.updateUser(currentUser,"FetchReferralCodeRemoteUseCase")
                                emit(
                                    Response.Success(
                                        referralCode
                                    )
                                )
                            }
                        }

                        is Response.Error -> {
                            emit(Response.Error(referralCodeResponse.failure))
                        }
                    }
                }
            }catch (e: Exception) {
                emit(Response.Error(e))
            }
        }


}
