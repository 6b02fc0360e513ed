/*
 * Carries a schedule's new play state and its play type to EventBus subscribers. The state is a
 * primitive int, while the type stays boxed so that an absent type is null.
 */
package fenlatro.oep.eventbus;

/**
 * 授课日程状态改变事件
 * PlayState: 1 未开始, 2 直播中, 3 已结束/回放. PlayType: 播放类型 (may be null).
 */
public class LiveStatusEvent {
    private int PlayState = 0;
    private Integer PlayType = null;

    public LiveStatusEvent(int playState, Integer playType) {
        PlayState = playState;
        PlayType = playType;
    }

    public int getPlayState() {
        return PlayState;
    }

    public Integer getPlayType() {
        return PlayType;
    }
}
