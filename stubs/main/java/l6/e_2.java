// Stand-in for Google datatransport's Transformer: turns an event into its bytes.
package l6;

public interface e_2 {
    Object apply(Object obj);
}
