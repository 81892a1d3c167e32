// Stand-in for Google datatransport's SQLiteEventStore: events, their metadata and dropped-event counts.
package v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.MultiCallback;

import java.util.ArrayList;
import java.util.HashMap;

import o6.h_2;
import o6.s_2;

public final class p_2 {
    /** A step given the store's database, or a cursor to read. */
    public interface a_2 {
        Object apply(Object obj);
    }

    /** One metadata entry of an event: a name, b value. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            a = name;
            b = value;
        }
    }

    public final d_2 a;
    public final y6.a_2 b;
    public final e_2 d;

    public p_2(d_2 schema, y6.a_2 clock, e_2 config) {
        a = schema;
        b = clock;
        d = config;
    }

    /** loadEvents: up to limit events of that backend and priority, oldest first, without metadata. */
    public ArrayList<i_2> o(SQLiteDatabase db, s_2 context, int limit) {
        ArrayList<i_2> events = new ArrayList<>();
        r(db.query("events", new String[]{"_id", "transport_name"}, "backend_name = ? AND priority = ?",
                new String[]{context.a, String.valueOf(context.d().ordinal())}, null, null, "_id", String.valueOf(limit)),
                obj -> {
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        events.add(new v6.b_2(cursor.getLong(0), context, new h_2(cursor.getString(1), new HashMap<>())));
                    }
                    return null;
                });
        return events;
    }

    /** tryWithCursor: applies the function to the cursor, then closes it. */
    public static Object r(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** recordLogEventDropped: adds count to the dropped events of that log source and reason. */
    public void g(int count, r6.c_2.a_2 reason, String logSource) {
        SQLiteDatabase db = (SQLiteDatabase) a.a();
        Object[] key = {logSource, reason.ordinal()};
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.ordinal()});
    }

    /** resetClientMetrics: clears the dropped events and stamps the upload time, in one transaction. */
    public void c() {
        SQLiteDatabase db = (SQLiteDatabase) a.a();
        db.beginTransaction();
        try {
            new MultiCallback(this, 4).apply(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
