// Stand-in for Google datatransport's Priority.
package l6;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
