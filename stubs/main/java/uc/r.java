// Stand-in for Firebase Sessions' SessionEvent: the kind of event and its session.
package uc;

public final class r {
    public final String eventType;
    public final String sessionId;

    public r(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
