// Stand-in for a merged runnable class; kind 7, the one used, saves a Firebase Messaging queue.
package q0;

import pc.a0_2;

public final class t0_2 implements Runnable {
    public final Object a;
    public final int b;

    public t0_2(Object target, int kind) {
        a = target;
        b = kind;
    }

    @Override
    public void run() {
        ((a0_2) a).a();
    }
}
