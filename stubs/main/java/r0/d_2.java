// Stand-in for a library callback interface that GridMenuListener implements; none of its members is called.
package r0;

public interface d_2 {
}
