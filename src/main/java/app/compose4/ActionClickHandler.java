/*
 * Turns a click into a view-model event. invoke reads the Profile currently held in valueState.
 * When both the profile and its id are non-null, it sends the id to eventHandler.onEvent, and kind
 * picks the event: 0 sends UpdateParticipation with true, 1 sends LoadPreviousMonth, and any other
 * value sends LoadNextMonth. A null profile or a null id makes the click do nothing.
 */
package app.compose4;

import app.challenges.ChallengeViewModel;
import app.challenges.LoadNextMonth;
import app.challenges.LoadPreviousMonth;
import app.challenges.UpdateParticipation;
import androidx.compose.runtime.MutableState;
import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickHandler implements Function0 {
    public final int kind;
    public final MutableState valueState;
    public final ChallengeViewModel eventHandler;

    public ActionClickHandler(MutableState valueState, ChallengeViewModel eventHandler, int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke() {
        // The state is read at click time rather than at construction, so the handler always sees
        // the latest profile; a kind of 5 falls to the default branch just as 2 does.
        switch (kind) {
            case 0:
                Profile value = (Profile) valueState.getValue();
                if (value != null) {
                    String str = value.id;
                    if (str != null) {
                        eventHandler.onEvent(new UpdateParticipation(str, true));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Profile previousProfile = (Profile) valueState.getValue();
                if (previousProfile != null) {
                    String id = previousProfile.id;
                    if (id != null) {
                        eventHandler.onEvent(new LoadPreviousMonth(id));
                    }
                }
                return Unit.INSTANCE;
            default:
                Profile nextProfile = (Profile) valueState.getValue();
                if (nextProfile != null) {
                    String id = nextProfile.id;
                    if (id != null) {
                        eventHandler.onEvent(new LoadNextMonth(id));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
