// Stand-in for a datatransport cursor reader: collects event_id, name, value rows into a map of entry sets.
package j5;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import v6.p_2;

public final class m_2 implements p_2.a_2 {
    public final Map<Long, Set<p_2.b_2>> a;

    public m_2(Map<Long, Set<p_2.b_2>> metadata) {
        a = metadata;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            a.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>()).add(new p_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
