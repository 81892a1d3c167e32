// Stand-in for FirebaseRemoteConfigFetchThrottledException.
package sc;

public class i_2 extends Exception {
}
