// Stand-in for Google datatransport's Clock.
package y6;

public interface a_2 {
    /** getTime in milliseconds. */
    long a();
}
