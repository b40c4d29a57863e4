/*
 * Returns a suspend block that reads the current user from userDocumentStore only when invoked;
 * the result may be null.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

fun CurrentPlanRepository.currentUser(): suspend () -> User? = suspend { userDocumentStore.getCurrentUser() }
