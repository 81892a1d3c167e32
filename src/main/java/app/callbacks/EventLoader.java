/*
 * apply loads a batch of events from SQLite. It first takes those with the request's own priority,
 * up to the store's limit d.c(). It then tops up the batch from each other priority until the
 * limit is reached. Finally it reads their event_metadata rows and rebuilds every event that has
 * metadata, adding those name and value pairs. b reports each entry of a map to the uploader as
 * INVALID_PAYLOD, using the Integer value as the count and the String key as the name. Both
 * methods take their inputs from the two constructor fields.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import j5.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import o6.s_2;

import u6.l_2;

import v6.i_2;
import v6.p_2;

public final class EventLoader implements w6.b_2.a_2, p_2.a_2 {

    public final Object value;
    public final Object target;

    public EventLoader(Object value,Object target) {
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        p_2 store = (p_2) value;
        s_2 request = (s_2) target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ArrayList<i_2> arrayList = store.o(database, request, store.d.c());
        // Fill the remaining batch space with events of the other priorities
        for (l6.d_2 priority : l6.d_2.values()) {
            // The request's own priority was already loaded above, so it is skipped here.
            if (priority != request.d()) {
                // The space left is recomputed before each priority. For example, with a limit of
                // 100 and 70 already loaded, at most 30 are taken next, and the loop stops once
                // nothing is left.
                int remainingLimit = store.d.c() - arrayList.size();
                if (remainingLimit > 0) {

                    arrayList.addAll(store.o(database, request.e(priority), remainingLimit));
                } else {
                    break;
                }
            }
        }

        HashMap metadata = new HashMap();
        // Builds a clause such as "event_id IN (4,7,9)" from the numeric event ids, with commas
        // only between entries.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            selection.append(arrayList.get(i).b());
            if (i < arrayList.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // The query cursor goes to p_2.r together with an m_2 wrapping the map. The map is read
        // below as event id to a set of name and value entries.
        p_2.r(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new m_2(metadata));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            i_2 event = (i_2) listIterator.next();
            if (metadata.containsKey(Long.valueOf(event.b()))) {
                o6.h_2.a_2 eventBuilder = event.a().i();
                Set<p_2.b_2> set = (Set<p_2.b_2>) metadata.get(Long.valueOf(event.b()));
                for (p_2.b_2 entry : set) {
                    eventBuilder.a(entry.a, entry.b);
                }

                // ListIterator.set replaces the event in place, keeping its id and c() value with
                // the rebuilt event. Events without metadata stay as they were loaded.
                listIterator.set(new v6.b_2(event.b(), event.c(), eventBuilder.b()));
            }
        }

        return arrayList;
    }

    @Override
    public final Object b() {
        l_2 uploader = (l_2) value;
        Map invalidEvents = (Map) target;
        for (Map.Entry entry : (Set<Map.Entry>) invalidEvents.entrySet()) {
            // Each map value must be an Integer and each key a String, or the casts throw.
            uploader.i.g(((Integer) entry.getValue()).intValue(), r6.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

}
