package draleto.domain.coach

import app.analytics3.AnalyticsBridge
import app.evroVan.MemberSyncAndFetch
import app.evroVan.MemberSyncChecker
import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

/*
 * The names the shared-plan flows call on ObvaBexViewModel, for what it already holds.
 */

/** The repository holder (AnalyticsBridge with the plan repository as payload) that ObvaBexFlow reads the local plan through. */
val ObvaBexViewModel.obvaBexLocalHolder: AnalyticsBridge get() = analyticsTracker

/** The same holder, under the name ObvaBexMembersSourceFlow reads. */
val ObvaBexViewModel.analyticsBridge: AnalyticsBridge get() = analyticsTracker

/** The plan repository, whose fetchObvaBex(id) ObvaBexByIdFlow emits. */
val ObvaBexViewModel.obvaBexByIdRepository: ObvaBexRepositoryImpl get() = obvaBexRepository

/** The realtime plan sync, which RefreshFlow restarts with no plan given (as ObvaBexLoader does). */
val ObvaBexViewModel.obvaBexRefresher: PhotoCaptureController get() = coroutineContextProvider

suspend fun PhotoCaptureController.refresh(obvaBex: ObvaBex?) = syncPlanRealtime(obvaBex)

/** The member use case that updates a member and fetches the synced plan (ObvaBexMemberFlow). */
val ObvaBexViewModel.memberFetcher: MemberSyncAndFetch get() = dataSource

suspend fun MemberSyncAndFetch.fetchMember(member: ObvaBexMember): Response<ObvaBex> = syncMemberAndFetch(member)

/** The member use case that saves a member and answers Success(true) (ObvaBexMemberUpdateFlow). */
val ObvaBexViewModel.memberValidator: MemberSyncChecker get() = userRepository

suspend fun MemberSyncChecker.validate(member: ObvaBexMember): Response<Boolean> = syncMember(member)
