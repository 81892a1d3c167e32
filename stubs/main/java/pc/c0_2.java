// Stand-in for Firebase Messaging's TopicOperation: an operation ("S" subscribe) on a topic.
package pc;

public final class c0_2 {
    public final String a;
    public final String b;
    /** The operation as queued: operation!topic. */
    public final String c;

    public c0_2(String operation, String topic) {
        a = operation;
        b = topic;
        c = operation + "!" + topic;
    }
}
