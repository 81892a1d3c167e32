// Stand-in for Google datatransport's EventStoreConfig: how many events one batch loads.
package v6;

public final class e_2 {
    public final int a;

    public e_2(int loadBatchSize) {
        a = loadBatchSize;
    }

    /** getLoadBatchSize. */
    public int c() {
        return a;
    }
}
