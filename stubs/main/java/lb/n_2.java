// Stand-in for Firebase's direct executor: runs each task on the calling thread.
package lb;

import java.util.concurrent.Executor;

public enum n_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
