// Stand-in for Firebase A/B Testing's AbtException.
package ab;

public class a_2 extends Exception {
}
