/*
 * Shows a contact form, checks its four fields on the device, and sends them with the stored
 * session token through a Retrofit call. onCreate finds the views and fills their texts from
 * LanguageStrings.activeStrings. The submit listener swaps the input layout for a progress layout
 * while the request runs. The running call is kept in pendingCall and success in contactSent, and
 * onBackPressed and onDestroy read both to decide whether to cancel. Every error path goes through
 * resetFormAfterError, which brings the form back.
 */
package wellarel.in.neemuch_mandi.Activities;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import clicks.ActivityClickListener;
import wellarel.in.neemuch_mandi.R;
import grid.CacheStore;
import androidx.appcompat.app.AppCompatActivity;
import localization.LanguageStrings;
import models.ContactRequest;
import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import toast.Toaster;
import util.TextChecks;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class ContactUsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ApiService contactRepository;

    public CacheStore sessionManager;

    /**
     * Holds the latest submit request. It stays null until a submission passes the token check,
     * and each later submission replaces it.
     */
    public Call<Boolean> pendingCall;

    public MaterialToolbar toolbar;

    public MaterialButton submitButton;

    public LinearLayout progressLayout;

    public LinearLayout inputLayout;

    public EditText nameInput;
    public EditText emailInput;
    public EditText subjectInput;
    public EditText bodyInput;

    public TextView progressText;

    /**
     * Set true only when the server answers 200 with a true body, and cleared at the start of each
     * submit, so onBackPressed can tell a finished send from one still running.
     */
    public boolean contactSent = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        contactRepository = ApiClient.getInstance().getService();

        submitButton = findViewById(R.id.submitcontactus);
        progressLayout = findViewById(R.id.progress);
        inputLayout = findViewById(R.id.inputLayout);

        nameInput = findViewById(R.id.yourname);
        emailInput = findViewById(R.id.emailAddress);
        subjectInput = findViewById(R.id.subject);
        bodyInput = findViewById(R.id.textDescription);

        toolbar = findViewById(R.id.home_header);

        progressText = findViewById(R.id.contactUseProgressText);

        // The session token is read from this store's preferences under the key "TOKEN".
        sessionManager = new CacheStore(this);

        nameInput.setHint(LanguageStrings.activeStrings.get("enter_name"));
        emailInput.setHint(LanguageStrings.activeStrings.get("enter_email"));
        subjectInput.setHint(LanguageStrings.activeStrings.get("enter_subject"));
        bodyInput.setHint(LanguageStrings.activeStrings.get("enter_body"));
        submitButton.setText(LanguageStrings.activeStrings.get("contact_us_submit_button"));

        progressText.setText(LanguageStrings.activeStrings.get("contact_us_progress_text"));

        toolbar.setTitle(LanguageStrings.activeStrings.get("contact_us_header"));
        toolbar.getMenu().findItem(R.id.header_search_icon).setVisible(false);
        toolbar.getMenu().findItem(R.id.header_refresh_icon).setVisible(false);
        toolbar.setNavigationIcon(R.drawable.icon_header_back_arrow);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 1));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first means an earlier success cannot make back leave the
                // screen while a new request is running.
                contactSent = false;

                // All four checks run instead of stopping at the first failure, so every bad field
                // shows its error at once.
                boolean validationSuccess = true;

                if(nameInput.getText() == null || nameInput.getText().toString().isEmpty()) {
                    validationSuccess = false;
                    nameInput.setError(LanguageStrings.activeStrings.get("enter_name_error"));
                }

                if(emailInput.getText() == null || emailInput.getText().toString().isEmpty()) {
                    validationSuccess = false;
                    emailInput.setError(LanguageStrings.activeStrings.get("enter_email_error"));
                } else {
                    String email = emailInput.getText().toString();
                    if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        validationSuccess = false;
                        emailInput.setError(LanguageStrings.activeStrings.get("enter_email_error"));
                    }
                }

                if(subjectInput.getText() == null || subjectInput.getText().toString().isEmpty()) {
                    validationSuccess = false;
                    subjectInput.setError(LanguageStrings.activeStrings.get("enter_subject_error"));
                }

                if(bodyInput.getText() == null || bodyInput.getText().toString().isEmpty()) {
                    validationSuccess = false;
                    bodyInput.setError(LanguageStrings.activeStrings.get("enter_body_error"));
                }

                if(validationSuccess)
                {
                    // Hiding the inputs and making the button unclickable keeps a second request
                    // from starting while this one runs.
                    progressLayout.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    submitButton.setClickable(false);

                    ContactRequest contactForm = new ContactRequest();

                    contactForm.Name = nameInput.getText().toString();
                    contactForm.Email = emailInput.getText().toString();
                    contactForm.Subject = subjectInput.getText().toString();
                    // The app name is put in front of the body, so app_name "X" and body "Hi" are
                    // sent as "X: Hi".
                    contactForm.Body = LanguageStrings.activeStrings.get("app_name") + ": " + bodyInput.getText().toString();

                    // With no stored token the empty default is returned, and the validity check
                    // below then rejects it.
                    String token = sessionManager.preferences.getString("TOKEN", "");
                    // When this check fails, an error toast is shown, the form comes back and no
                    // request is sent.
                    if(!TextChecks.isValid(token))
                    {
                        resetFormAfterError(ContactUsActivity.this);
                        return;
                    }

                    pendingCall = contactRepository.submitContactUs(token, contactForm);

                    pendingCall.enqueue(new Callback<Boolean>() {

                        @Override
                        public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                            // Only an HTTP 200 whose body is non-null and true counts as sent; any
                            // other code, a false body or an empty body restores the form. The
                            // null check must come first because comparing the Boolean with true
                            // unboxes it.
                            if(response.code() == 200 && response.body() != null && response.body() == true) {
                                contactSent = true;
                                Toaster.show(ContactUsActivity.this, LanguageStrings.activeStrings.get("contact_us_successfully_sent"), false);
                                // contactSent must be set before this call, otherwise
                                // onBackPressed would see the progress layout still visible and
                                // only bring the form back instead of leaving.
                                onBackPressed();
                            } else {
                                resetFormAfterError(ContactUsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<Boolean> call, Throwable t) {
                            // Retrofit also reports a cancelled call here, so cancelling through
                            // back shows the same error toast.
                            resetFormAfterError(ContactUsActivity.this);
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Cancelling keeps the callback from running against this screen's views once the activity
        // is gone.
        if(pendingCall != null) {
            pendingCall.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While a request is still running, back cancels it and returns to the form
        if(pendingCall != null && !contactSent && progressLayout.getVisibility()==View.VISIBLE) {
            pendingCall.cancel();
            progressLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        } else {
            // This branch is reached after a success or while the form is showing. Cancelling a
            // call that has already finished does nothing, and then the normal back handling
            // closes the screen.
            if(pendingCall != null) {
                pendingCall.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Shared by three paths: a missing token, a response that is not a success, and a failed call.
     * It shows the error toast, hides the progress layout, shows the inputs again and makes the
     * button clickable so the user can retry.
     */
    public static void resetFormAfterError(ContactUsActivity contactActivity) {
        Toaster.show(contactActivity, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);

        contactActivity.progressLayout.setVisibility(View.GONE);
        contactActivity.inputLayout.setVisibility(View.VISIBLE);
        contactActivity.submitButton.setClickable(true);
    }
}
