/*
 * Opens the comments screen with the intent extras used elsewhere in the app, answers the Google
 * sign-in request through Robolectric's activity results, and talks to the API server AppTest
 * starts. Comments come from two places: a string set cached in CacheStore under the chat's name
 * (with an id stored under the name plus "ID"), and the server's list. The rows helper reads back
 * what the RecyclerView shows as name|text|time, which each test compares against. Each test
 * stores the server's token before opening and signs in before comments load; replies arrive
 * asynchronously, so checks wait on the main looper through idleMainUntil.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import grid.CacheStore;
import grid.FormatUtils;
import wellarel.in.neemuch_mandi.Activities.ChatEngineActivity;

/** Comments screen, opened as HomeActivity.openChat opens it, against the sign-in stand-ins and the API stand-in. */
@Config(qualifiers = "h1600dp")
public class ChatEngineActivityTest extends AppTest {
    /**
     * The screen opened last; open replaces it, so every helper acts on the newest activity.
     */
    ChatEngineActivity chat;
    /**
     * Tests write cached comments through its editor and read them back through its preferences
     * directly.
     */
    CacheStore store;

    @Before
    public void setUp() {
        // FirebaseAuth.getInstance() is a process-wide singleton, so its state is reset here
        // before each test.
        FirebaseAuth.getInstance().f = null;
        store = new CacheStore(RuntimeEnvironment.getApplication());
        // Requests carry the server's own token so the server accepts them.
        store.putString("TOKEN", server.token());
    }

    /**
     * With category true the header adds a no-break space and the market-yard suffix to the name;
     * with false it shows the name alone, as the first test checks.
     */
    ChatEngineActivity open(String name, boolean category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatEngineActivity.class)
                .putExtra("ChatFactory_Name_INTENT", name).putExtra("ChatFactory_Category_INTENT", category);
        return chat = Robolectric.buildActivity(ChatEngineActivity.class, intent).setup().get();
    }

    // Answers the Google sign-in stand-in's intent (request 100) with the given result
    void answerSignIn(Intent data) {
        // Fails if no sign-in was started for a result or if its request code is not 100.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    void signIn(String email, String name) {
        // An account in the result is the success path; the failure test passes a status instead.
        answerSignIn(new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(email, name)));
    }

    // "name|text|time" of each shown comment
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Visibility is checked first, so a hidden list (waiting, error or no-data state) yields
        // no rows even while it still holds children.
        for (int i = 0; chat.recyclerView.getVisibility() == View.VISIBLE && i < chat.recyclerView.getChildCount(); i++) {
            View row = chat.recyclerView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.chat_row_name)).getText() + "|" + ((TextView) row.findViewById(R.id.chat_row_text)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.chat_row_time)).getText());
        }
        return rows;
    }

    int avatarColor() {
        // Two accounts are expected to get different avatar colours, so the colour tells which one
        // is signed in.
        return chat.avatarCard.getCardBackgroundColor().getDefaultColor();
    }

    void send(String text) {
        chat.commentInput.setText(text);
        // Going through the button's click handler runs the same text checks a user would hit.
        chat.sendButton.performClick();
    }

    void refreshMenu() {
        // The refresh icon lives in the toolbar's header view, not in the activity's content.
        chat.toolbar.findViewById(R.id.header_refresh_icon).performClick();
    }

    @Test
    public void signInShowsCachedThenNewerComments() throws Exception {
        // Cached earlier: one comment, with id 1 the last one stored; the stand-in holds ids 1 and 2 for Wheat.
        store.editor.putStringSet("Wheat", new HashSet<>(Arrays.asList("Mohan~uid-mohan~1709000000000~Cached hello"))).putInt("WheatID", 1).apply();
        open("Wheat", true);
        assertEquals("Wheat\u00A0मार्केट यार्ड", chat.headerName.getText().toString());
        // Until sign-in completes, the waiting message stands in the error text.
        assertEquals("प्रतीक्षा कीजिये…", chat.errorFirstText.getText().toString());

        signIn("asha@example.com", "Asha");
        // Waiting for both the rows and the hidden progress view ensures the list is final before
        // it is read.
        idleMainUntil(() -> rows().size() == 2 && chat.progressView.getVisibility() == View.GONE);
        // The regex accepts any run of Devanagari digits, so the age can grow over time without
        // breaking the test.
        assertTrue(rows().toString(), rows().get(0).matches("Suresh\\|Sharbati rates are good\\|[०-९]+\\u00A0हफ़्तों पहले"));
        assertTrue(rows().toString(), rows().get(1).startsWith("Mohan|Cached hello|"));
        assertEquals(Color.parseColor("#FFF59D"), avatarColor());

        // Another chat: the signed-in user is kept, and its comments are fetched though Wheat's were just now.
        open("गेहूं", false);
        assertEquals("गेहूं", chat.headerName.getText().toString());
        // No new sign-in request: the account from the first screen carries over into the second
        // activity.
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
        assertEquals(Color.parseColor("#FFF59D"), avatarColor());
        idleMainUntil(() -> rows().size() == 1);
        assertTrue(rows().get(0).startsWith("रमेश|आज लोकवन का भाव अच्छा है|"));
    }

    @Test
    public void cachedCommentsShowTheirAge() throws Exception {
        // Each cached comment's text is its own age in milliseconds, and the eight ages run from
        // 30 seconds to 20 days so they cross every wording of the time column.
        long now = System.currentTimeMillis(), min = 60_000L, hour = 60 * min, day = 24 * hour;
        long[] ages = {30_000L, 90_000L, 5 * min, 90 * min, 30 * hour, 3 * day, 8 * day, 20 * day};
        HashSet<String> cached = new HashSet<>();
        // A HashSet keeps no order, so matching the ascending-age list below shows the screen
        // itself sorts newest first.
        for (long age : ages) cached.add("Gopal~uid-gopal~" + (now - age) + "~" + age);
        store.editor.putStringSet("Maize", cached).apply();
        open("Maize", true);
        signIn("asha@example.com", "Asha");
        idleMainUntil(() -> rows().size() == ages.length);
        List<String> times = new ArrayList<>();
        // The time is everything after the last bar of the name|text|time row.
        for (String row : rows()) times.add(row.substring(row.lastIndexOf('|') + 1));
        // Counts are whole units rounded down: 90 seconds gives a count of १, 90 minutes one hour,
        // 20 days a count of २.
        assertEquals(Arrays.asList("अभी", "१ मिनट पहले", "५\u00A0मिनट पहले", "१ घंटे पहले", "बिता कल", "३\u00A0दिन पहले",
                "१\u00A0सप्ताह पहले", "२\u00A0हफ़्तों पहले"), times);
    }

    @Test
    public void failedSignInShowsToastAndCloses() {
        open("Wheat", true);
        answerSignIn(new Intent().putExtra("googleSignInStatus", new Status(12501)));
        // The toast and the finish happen only once queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("माफ करना, गूगल साइन-इन में कुछ समस्या आ रही है", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void sendChecksTextThenSendsAndLimits() throws Exception {
        open("Soybean", true);
        signIn("ravi@example.com", "Ravi");
        // The server holds no Soybean comments, so the no-data animation and message show.
        idleMainUntil(() -> chat.noDataLottie.getVisibility() == View.VISIBLE && chat.progressView.getVisibility() == View.GONE);
        assertEquals("हमको कोई डेटा मिला नहीं", chat.errorFirstText.getText().toString());

        // Refused inputs: blank text, 501 characters (one over the 500 limit), and texts with a
        // tilde or backtick, both getting the same message; the tilde is also the field separator
        // of the stored name~uid~millis~text format.
        String[][] rejected = {{"  ", "कृपया संदेश दर्ज करें"}, {new String(new char[501]).replace('\0', 'a'), "अधिकतम ५०० शब्दों की सीमा है"},
                {"a~b", "हमने ~ पर प्रतिबंध लगाया है, कृपया उस शब्द को हटा दें"}, {"a`b", "हमने ~ पर प्रतिबंध लगाया है, कृपया उस शब्द को हटा दें"}};
        for (String[] text : rejected) {
            send(text[0]);
            assertEquals(text[1], ShadowToast.getTextOfLatestToast());
            // A refused text never reaches the list.
            assertEquals(0, rows().size());
        }

        // The reset matters for the loop below, whose wait ends on any toast; without it the last
        // refusal toast would end the waits at once.
        ShadowToast.reset();
        int stored = server.comments().size();
        send("Good price");
        // Waits for the server to store the comment, the row to show, and the cache to be written
        // under the chat name.
        idleMainUntil(() -> server.comments().size() > stored && rows().size() == 1 && store.preferences.contains("Soybean"));
        assertEquals("Ravi|Good price|अभी", rows().get(0));
        assertEquals("", chat.commentInput.getText().toString());
        String sent = server.comments().get(server.comments().size() - 1).get("WholeMessage").getAsString();
        // The sent WholeMessage is the same name~uid~millis~text string that is cached, with a
        // 13-digit millisecond time.
        assertTrue(sent, sent.matches("Ravi~" + chat.userId + "~\\d{13}~Good price"));
        // The cache for this chat now holds exactly that one string.
        assertEquals(new HashSet<>(Arrays.asList(sent)), store.preferences.getStringSet("Soybean", null));

        // The stand-in takes 3 comments a minute from one user; the 4th is answered 429.
        for (int i = 2; i <= 4; i++) {
            int before = server.comments().size();
            send("Price " + i);
            idleMainUntil(() -> server.comments().size() > before || ShadowToast.getTextOfLatestToast() != null);
        }
        assertEquals("माफ करना, आपने थोड़ा से टाइम में सीमा से ज्यादा संदेशे लिखे है", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows().size());

        // Refreshed, the user's own comments from the API are not added again next to the cached ones.
        FormatUtils.cacheTimeout.CommentRefreshTime = 0;
        ShadowToast.reset();
        refreshMenu();
        assertEquals(View.VISIBLE, chat.progressView.getVisibility());
        idleMainUntil(() -> chat.progressView.getVisibility() == View.GONE);
        assertEquals("डेटा पहले से ही अपडेट है", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows().size());

        // With nothing cached (a fresh install), the user's own comments from the API are shown.
        store.editor.clear().putString("TOKEN", server.token()).apply();
        open("Soybean", true);
        // The server's three accepted comments from this user are now shown, newest first.
        idleMainUntil(() -> rows().size() == 3);
        assertTrue(rows().toString(), rows().get(0).startsWith("Ravi|Price 3|"));
    }

    @Test
    public void avatarSwitchesAccountMenuRefreshesBackCancels() throws Exception {
        open("गेहूं", false);
        signIn("asha@example.com", "Asha");
        idleMainUntil(() -> rows().size() == 1 && chat.progressView.getVisibility() == View.GONE);
        assertTrue(rows().get(0).startsWith("रमेश|आज लोकवन का भाव अच्छा है|"));

        // Within the refresh interval the menu does not fetch: only the up-to-date toast, and the
        // progress view stays gone.
        refreshMenu();
        assertEquals("डेटा पहले से ही अपडेट है", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.progressView.getVisibility());

        // Tapping the avatar starts a new sign-in, answered below with a second account.
        chat.avatarCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The old adapter is kept so the wait can tell when the list has been rebuilt for the new
        // account.
        Object asha = chat.recyclerView.getAdapter();
        signIn("meena@example.com", "Meena");
        idleMainUntil(() -> avatarColor() == Color.parseColor("#4DB6AC") && chat.recyclerView.getAdapter() != asha);
        send("नमस्ते");
        idleMainUntil(() -> rows().size() == 2);
        assertEquals("Meena|नमस्ते|अभी", rows().get(0));

        FormatUtils.cacheTimeout.CommentRefreshTime = 0;
        refreshMenu();
        assertEquals(View.VISIBLE, chat.progressView.getVisibility());
        // Back must cancel both the fetch and the send calls the activity holds, then finish it.
        chat.onBackPressed();
        assertTrue(chat.fetchCall.isCanceled());
        assertTrue(chat.sendCall.isCanceled());
        assertTrue(chat.isFinishing());
    }
}
