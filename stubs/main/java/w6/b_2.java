// Stand-in for Google datatransport's SynchronizationGuard; only its critical section is used.
package w6;

public final class b_2 {
    /** CriticalSection: work run while the guard is held. */
    public interface a_2 {
        Object b();
    }
}
