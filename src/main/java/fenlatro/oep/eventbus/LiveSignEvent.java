/*
 * Carries one sign-in flag to EventBus subscribers. It has no setter, so it cannot change after
 * construction.
 */
package fenlatro.oep.eventbus;

/**
 * 签到事件: the user is signed in to the live schedule.
 */
public class LiveSignEvent {
    private boolean IsSign = false;

    public LiveSignEvent(boolean isSign) {
        IsSign = isSign;
    }

    public boolean isSign() {
        return IsSign;
    }
}
