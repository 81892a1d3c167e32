// Stand-in for Firebase Messaging's TopicsStore: the pending topic operations.
package pc;

public final class d0 {
    public final a0_2 a;

    public d0(a0_2 queue) {
        a = queue;
    }
}
