// Stand-in for a library's file source (where a loaded file came from).
package s5;

public final class b_2 {
}
