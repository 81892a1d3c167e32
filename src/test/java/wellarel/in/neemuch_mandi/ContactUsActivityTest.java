/*
 * Fills and submits the Contact Us form against the API server and checks its validation, sending
 * and recovery paths. The screen shows either inputLayout or progressLayout: submitting swaps to
 * progress, and success, failure and back each decide whether it finishes or swaps back to the
 * form. Texts are looked up through LanguageStrings.activeStrings, which a test may switch to
 * English; the After method refills it with Hindi because the map is static and shared with other
 * tests. Each test first stores the server's token, and the refusal test overwrites it to reach
 * the no-token and 401 paths.
 */
package wellarel.in.neemuch_mandi;

import static org.junit.Assert.*;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import grid.CacheStore;
import localization.LanguageStrings;
import wellarel.in.neemuch_mandi.Activities.ContactUsActivity;

/** Contact Us, opened as the drawer's Contact Us item opens it. */
public class ContactUsActivityTest extends AppTest {
    /**
     * The same map object as activeStrings, so it reads whichever language is loaded at the time
     * of the lookup.
     */
    Map<String, String> text = LanguageStrings.activeStrings;

    @Before
    public void setUp() {
        // Stored before the activity opens, so the form's request is accepted by the server.
        new CacheStore(RuntimeEnvironment.getApplication()).putString("TOKEN", server.token());
    }

    @After
    public void hindi() {
        // Cleared and refilled in place rather than replaced, so every holder of the map, text
        // included, sees the change.
        LanguageStrings.activeStrings.clear();
        LanguageStrings.activeStrings.putAll(LanguageStrings.hindiStrings);
    }

    ContactUsActivity open() {
        return Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class)).setup().get();
    }

    /**
     * Gives all four inputs valid values; only the email varies between calls.
     */
    void fill(ContactUsActivity form, String email) {
        form.nameInput.setText("Ravi");
        form.emailInput.setText(email);
        form.subjectInput.setText("Prices");
        form.bodyInput.setText("Please add Jawad.");
    }

    @Test
    public void englishFormIsCheckedThenSentAndCloses() throws Exception {
        LanguageStrings.activeStrings.clear();
        LanguageStrings.activeStrings.putAll(LanguageStrings.englishStrings);
        ContactUsActivity form = open();
        assertEquals(text.get("contact_us_header"), form.toolbar.getTitle().toString());

        // Submitting empty sets an error on all four inputs at once and stays on the form.
        form.submitButton.performClick();
        assertEquals(text.get("enter_name_error"), String.valueOf(form.nameInput.getError()));
        assertEquals(text.get("enter_email_error"), String.valueOf(form.emailInput.getError()));
        assertEquals(text.get("enter_subject_error"), String.valueOf(form.subjectInput.getError()));
        assertEquals(text.get("enter_body_error"), String.valueOf(form.bodyInput.getError()));
        assertEquals(View.VISIBLE, form.inputLayout.getVisibility());

        // An address without a domain is refused too.
        int sent = server.contacts().size();
        fill(form, "ravi@example");
        form.emailInput.setError(null); // so the check below sees a new error
        form.submitButton.performClick();
        assertEquals(text.get("enter_email_error"), String.valueOf(form.emailInput.getError()));
        assertEquals(View.VISIBLE, form.inputLayout.getVisibility());

        form.emailInput.setText("ravi@example.com");
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.progressLayout.getVisibility());
        assertEquals(View.GONE, form.inputLayout.getVisibility());
        // Success finishes the activity; waiting on that also lets the network reply arrive.
        idleMainUntil(form::isFinishing);
        assertEquals(text.get("contact_us_successfully_sent"), ShadowToast.getTextOfLatestToast());
        JsonObject contact = server.contacts().get(sent);
        assertEquals("Ravi", contact.get("Name").getAsString());
        assertEquals("ravi@example.com", contact.get("Email").getAsString());
        assertEquals("Prices", contact.get("Subject").getAsString());
        // The body is sent with an app-name prefix in front of what the user typed.
        assertEquals("Neemuch Mandi: Please add Jawad.", contact.get("Body").getAsString());
    }

    @Test
    public void refusalAndBackWhileSendingRestoreTheForm() throws Exception {
        // No token stored: nothing is sent, and the form comes back at once.
        new CacheStore(RuntimeEnvironment.getApplication()).putString("TOKEN", "");
        ContactUsActivity form = open();
        fill(form, "ravi@example.com");
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.inputLayout.getVisibility());
        assertEquals(View.GONE, form.progressLayout.getVisibility());
        assertTrue(form.submitButton.isClickable());
        assertNull(form.pendingCall);

        // A token the stand-in refuses (401)
        new CacheStore(form).putString("TOKEN", "expired");
        form.submitButton.performClick();
        // The 401 reply swaps back to the form, so waiting for it covers the reply's arrival.
        idleMainUntil(() -> form.inputLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.progressLayout.getVisibility());
        assertEquals(text.get("toast_something_went_wrong"), ShadowToast.getTextOfLatestToast());
        assertTrue(form.submitButton.isClickable());
        // A refused send leaves the activity open and the button clickable, so the user can try
        // again.
        assertFalse(form.isFinishing());

        // Back while sending cancels the request and returns to the form, which can be sent again.
        new CacheStore(form).putString("TOKEN", server.token());
        form.submitButton.performClick();
        // Back is pressed before the main looper runs, while the call is still out.
        form.onBackPressed();
        assertTrue(form.pendingCall.isCanceled());
        assertEquals(View.VISIBLE, form.inputLayout.getVisibility());
        assertEquals(View.GONE, form.progressLayout.getVisibility());
        assertFalse(form.isFinishing());
        // The button becomes clickable again only after queued work runs, and the cancelled call's
        // late callback must not close the screen either.
        idleMainUntil(form.submitButton::isClickable);
        assertFalse(form.isFinishing());

        // The toolbar's back arrow leaves the screen.
        WebViewActivityTest.backArrow(form.toolbar).performClick();
        assertTrue(form.isFinishing());
    }
}
