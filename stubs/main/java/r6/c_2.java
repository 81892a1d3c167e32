// Stand-in for Google datatransport's LogEventDropped; only its reasons are used.
package r6;

public final class c_2 {
    public enum a_2 {
        INVALID_PAYLOD
    }
}
