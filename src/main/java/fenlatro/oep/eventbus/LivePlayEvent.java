/*
 * Carries the URL of a resource that started playing to EventBus subscribers. It is fixed when
 * built.
 */
package fenlatro.oep.eventbus;

/**
 * 资源播放事件: a resource started playing. A null url is the teacher's push-stream test.
 */
public class LivePlayEvent {
    private String Url = null;

    public LivePlayEvent(String url) {
        Url = url;
    }

    public String getUrl() {
        return Url;
    }
}
