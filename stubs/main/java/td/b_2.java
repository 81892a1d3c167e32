// Stand-in for a library's consumer callback.
package td;

public interface b_2 {
    void accept(Object obj);
}
