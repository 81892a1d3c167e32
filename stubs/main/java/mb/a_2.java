// Stand-in for Firebase Crashlytics' analytics deferred proxy: hands events on to the receiver in a.
package mb;

public final class a_2 {
    public final ob.a_2 a;

    public a_2(ob.a_2 receiver) {
        a = receiver;
    }
}
