/*
 * Runs a comment thread for the chat name passed in the intent. onCreate shows a loading state,
 * then either starts sign-in or goes straight to onUserSignedIn with the value FirebaseAuth
 * already holds. Sign-in launches an intent with request code 100, and onActivityResult turns the
 * returned token into a credential for FirebaseAuth. onUserSignedIn sets the avatar, starts the
 * looping progress bar and a background ChatLoadRunnable, and wires the send button, which
 * validates, shows, caches and posts a comment. loadComments fetches newer messages through
 * FetchCallback, and the held fetchCall and sendCall are cancelled when the user goes back or the
 * activity is destroyed.
 */
package wellarel.in.neemuch_mandi.Activities;

import util.TextChecks;

import androidx.appcompat.app.AppCompatActivity;
import android.accounts.Account;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import wellarel.in.neemuch_mandi.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;

import api.ApiClient;
import api.ApiService;

import app.listeners.ChatActivityResultListener;
import app.listeners.ChatApiCallback;
import app.listeners.ChatBackClickListener;
import app.listeners.ChatFocusChangeListener;
import app.listeners.ChatLoadRunnable;
import app.listeners.ChatMenuClickListener;
import app.listeners.ChatSignInCompleteListener;

import e8.m_2;

import chat.AvatarPalette;
import chat.ChatAdapter;
import chat.ChatMessage;
import chat.CommentsRequest;
import chat.SendCommentRequest;

import ib.r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;

import pe.w_2;

import toast.Toaster;

import grid.CacheStore;
import grid.FormatUtils;
import grid.PrefSetAdder;

import retrofit2.Call;

import localization.LanguageStrings;

public class ChatEngineActivity extends AppCompatActivity {
    public FirebaseAuth firebaseAuth;
    public d8.a_2 signInClient;
    public MaterialToolbar toolbar;
    public ConstraintLayout errorView;
    public EditText commentInput;
    public TextView errorFirstText;
    public TextView errorSecondText;
    public TextView headerName;
    public TextView sendButton;
    /**
     * chatName comes from the intent and is the prefix of every cache key used here; userId and
     * userName are filled on sign-in and must be non-empty before a comment can be sent.
     */
    public String chatName, userId, userName;
    public ChatAdapter adapter;
    public RecyclerView recyclerView;
    public CacheStore cacheStore;
    public LinearLayout progressView;
    public ImageView avatarImage;
    public MaterialCardView avatarCard;
    /**
     * Indexes into AvatarPalette's icon and colour tables, recomputed from the user id on each
     * sign-in.
     */
    public int avatarIndex, colorIndex;
    public MaterialButton refreshButton;
    public ApiService apiService;
    public LottieAnimationView noDataLottie, progressLottie;
    /**
     * Held so onBackPressed and onDestroy can cancel the pending fetch or send.
     */
    public Call<ArrayList<ChatMessage>> fetchCall;
    public Call<Boolean> sendCall;
    /**
     * Held so a later sign-in or onDestroy can stop the endlessly repeating animation.
     */
    public ValueAnimator progressAnimator;
    public boolean isCategory;

    /**
     * Starts with empty strings so the send-button checks and cache keys do not see null before
     * onCreate and sign-in assign them.
     */
    public ChatEngineActivity() {
        userId = "";
        userName = "";
        chatName = "";
        avatarIndex = 0;
        colorIndex = 0;
        isCategory = false;
    }


    /**
     * A mode of 0 reports outcomes with toasts, and other values load silently. Nothing is fetched
     * without a valid token or before the refresh period tracked under chatName + "^" has expired.
     */
    public final void loadComments(int mode) {
        String token = cacheStore.preferences.getString("TOKEN", "");
        if (!TextChecks.isValid(token)) {
            Toaster.show(this, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
            return;
        }

        if (!cacheStore.isExpired(FormatUtils.cacheTimeout.CommentRefreshTime, chatName + "^")) {
            // While the last refresh is still fresh, only mode 0 tells the user the data is
            // current; other modes return silently.
            if (mode == 0)
                Toaster.show(this, LanguageStrings.activeStrings.get("toast_already_updated_data"), false);
            return;
        }

        // The progress bar stays visible until FetchCallback or one of the runnables it leads to
        // hides it.
        progressView.setVisibility(View.VISIBLE);
        CommentsRequest request = new CommentsRequest();
        request.Name = chatName;
        // Only messages after the last stored id are requested
        request.LastStoredId = cacheStore.preferences.getInt(chatName + "ID", 0);


        fetchCall = apiService.getComments(token, request);
        fetchCall.enqueue(new FetchCallback(this, mode));
    }



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_engine);
        // Without extras, the screen opens for an empty chat name and as a non-category chat.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatName = extras.getString("ChatFactory_Name_INTENT", "");
            isCategory = extras.getBoolean("ChatFactory_Category_INTENT");
        }
        else {
            chatName = "";
            isCategory = false;
        }
        commentInput = findViewById(R.id.enter_comment);
        avatarImage = findViewById(R.id.send_message_avatar);
        avatarCard = findViewById(R.id.send_message_avatar_view);
        noDataLottie = findViewById(R.id.error_lottie_no_data_found);
        progressLottie = findViewById(R.id.error_lottie_progress);
        errorFirstText = findViewById(R.id.error_first_text);
        errorSecondText = findViewById(R.id.error_second_text);
        errorView = findViewById(R.id.error_view);
        progressView = findViewById(R.id.linear_progress_view);
        recyclerView = findViewById(R.id.chat_recycler_view);
        headerName = findViewById(R.id.comment_header_name);
        refreshButton = findViewById(R.id.error_refresh_button);
        sendButton = findViewById(R.id.send_comment_button);
        toolbar = findViewById(R.id.home_header);
        apiService = ApiClient.getInstance().getService();
        cacheStore = new CacheStore(this);
        toolbar.getMenu().findItem(R.id.header_search_icon).setVisible(false);
        toolbar.setTitle(LanguageStrings.activeStrings.get("comment_header_name"));
        toolbar.setNavigationIcon(R.drawable.icon_header_back_arrow);
        toolbar.setNavigationOnClickListener(new ChatBackClickListener(this));
        toolbar.setOnMenuItemClickListener(new ChatMenuClickListener(this));
        refreshButton.setText(LanguageStrings.activeStrings.get("error_refresh_button"));
        commentInput.setHint(LanguageStrings.activeStrings.get("write_comment_hint_text"));
        // Category chats show their name followed by a localized suffix.
        headerName.setText(isCategory ? chatName + LanguageStrings.activeStrings.get("grid_card_header_suffix") : chatName);
        // Initial state hides the list and shows the error view with the progress animation and
        // loading text. AddMessageRunnable or the send button later swaps this for the list
        // through showCommentList.
        noDataLottie.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressLottie.setVisibility(View.VISIBLE);
        errorSecondText.setVisibility(View.GONE);
        errorFirstText.setVisibility(View.VISIBLE);
        errorFirstText.setText(LanguageStrings.activeStrings.get("loading_data"));
        errorView.setVisibility(View.VISIBLE);
        commentInput.setOnFocusChangeListener(new ChatFocusChangeListener(this));
        firebaseAuth = FirebaseAuth.getInstance();
        // A null value here starts the sign-in flow; otherwise that value goes straight to
        // onUserSignedIn without a new sign-in.
        ib.p_2 user = firebaseAuth.f;
        if (user == null)
            signIn(false);
        else
            onUserSignedIn(user, false);
    }

    /**
     * switchAccount is true only from the avatar click. With false, the built intent is started
     * immediately with request code 100, which onActivityResult handles.
     */
    public final void signIn(boolean switchAccount) {
        // Default sign-in options extended with an ID token request for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        Preconditions.checkNotNull(defaultOptions);
        // Copies the default scopes into a new set, so adding and removing scopes below leaves the
        // default options unchanged.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        String serverClientId = defaultOptions.m;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.n;
        HashMap extensions = GoogleSignInOptions.y(defaultOptions.o);
        String logSessionId = defaultOptions.p;
        // The app's web client id replaces the default server client id, and the check throws if
        // the defaults already name a different one.
        String clientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(clientId);
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.r);
        if (scopes.contains(GoogleSignInOptions.u)) {
            Scope scope = GoogleSignInOptions.t;
            if (scopes.contains(scope))
                scopes.remove(scope);
        }
        if ((account == null || !scopes.isEmpty()))
            scopes.add(GoogleSignInOptions.s);
        // The rebuilt options keep the default account, flags, hosted domain, extensions and log
        // session id, changing only the scopes and the client id.
        signInClient = new d8.a_2(this, new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId));
        Context context = signInClient.getApplicationContext();
        // The three branches differ only in the action set on the intent; case 3 leaves the action
        // unset.
        int mode = signInClient.b() - 1;
        Intent intent;
        switch (mode) {
            case 2:
                GoogleSignInOptions fallbackOptions = signInClient.getApiOptions();
                m_2.a.a("getFallbackSignInIntent()");
                intent = m_2.a(context, fallbackOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");

                break;
            case 3:
                intent = m_2.a(context, signInClient.getApiOptions());
                break;
            default:
                GoogleSignInOptions options = signInClient.getApiOptions();
                m_2.a.a("getNoImplementationSignInIntent()");
                intent = m_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");

        }
        // With switchAccount, the intent is handed to ChatActivityResultListener, attached to the
        // task from signInClient.a(), instead of being started here.
        if (switchAccount)
            signInClient.a().addOnCompleteListener(new ChatActivityResultListener(this, intent));
        else
            startActivityForResult(intent, 100);
    }

    /**
     * A null user is ignored. A null uid becomes "", and a null name becomes the anonymous label.
     * Each call replaces the click listeners and the progress animation, and starts another
     * background load.
     */
    public final void onUserSignedIn(ib.p_2 user, final boolean reload) {
        if (user == null)
            return;
        // The id and name are read again on every call, so a switched account replaces both along
        // with the avatar.
        String uid = user.B();
        userId = uid == null ? "" : uid;
        userName = user.x() == null ? LanguageStrings.activeStrings.get("anonymous_user") : user.x();
        // Avatar icon and colour are derived from the end of the user id
        avatarIndex = FormatUtils.checksum(userId.substring(userId.length() - 4)) % 15;
        colorIndex = FormatUtils.checksum(userId.substring(userId.length() - 3)) % 23;
        // Each call creates its own single-thread executor for the load; reload is passed through
        // unchanged.
        Executors.newSingleThreadExecutor().execute(new ChatLoadRunnable(this, reload));
        // An index outside the tables, or a colour string that Color.parseColor rejects, lands in
        // the catch, which shows the first avatar drawable on the app purple.
        try {
            com.bumptech.glide.Glide.with(this).load(AvatarPalette.avatarIcons[avatarIndex]).into(avatarImage);
            avatarCard.setCardBackgroundColor(Color.parseColor(AvatarPalette.avatarColors[colorIndex]));
        } catch (Exception e) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.avatar1).into(avatarImage);
            avatarCard.setBackgroundResource(R.color.purple_app_color);
        }
        // Loops with a linear 2000 ms sweep until the next sign-in or onDestroy cancels it.
        if (progressAnimator != null)
            progressAnimator.cancel();
        ValueAnimator anim = progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000);
        // Slides the two progress views side by side to form a looping bar
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // The views and their widths are looked up on every frame, so a relayout changes
                // the sweep distance at once.
                View leftView = findViewById(R.id.left_side_progress);
                View rightView = findViewById(R.id.right_side_progress);
                // With a 200 px wide left view at fraction 0.5, the left view moves 100 px right
                // and the right view sits at -100 px, directly before it. At fraction 1 the pair
                // has shifted one full width, and the loop restarts at 0.
                float width = leftView.getWidth();
                float offset = fraction * width;
                leftView.setTranslationX(offset);
                rightView.setTranslationX(offset - width);
            }
        });
        anim.start();
        // Checks run in this order: blank text, more than 500 characters (counted untrimmed), then
        // '~' or '`' in the text. Only text that passes all three reaches the send path.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String message;
                if (commentInput.getText() == null || commentInput.getText().toString().trim().equals("")) {
                    message = LanguageStrings.activeStrings.get("comment_enter_message");
                } else if (commentInput.getText().toString().length() > 500) {
                    message = LanguageStrings.activeStrings.get("comment_max_limit_message");
                } else if (!commentInput.getText().toString().contains("~") && !commentInput.getText().toString().contains("`")) {
                    // Sending needs both user fields and an adapter. Otherwise the user is sent
                    // through sign-in again and shown a generic error toast.
                    if (!userId.equals("") && !userName.equals("") && adapter != null) {
                        // Shows the list even if the first load has not finished, so the new
                        // comment is visible at once.
                        showCommentList();
                        // Stored as name~uid~timestamp~text
                        String comment = userName + "~" + userId + "~" + System.currentTimeMillis() + "~" + commentInput.getText().toString();
                        ChatAdapter chatAdapter = adapter;
                        if (chatAdapter != null) {
                            // Inserted at index 0, as AddMessageRunnable does, so the newest
                            // message sits at the top.
                            chatAdapter.messages.add(0, comment);
                            chatAdapter.notifyDataSetChanged();
                        }

                        recyclerView.scrollToPosition(0);
                        commentInput.setText("");
                        // The comment is shown and handed to PrefSetAdder for the chat's cache
                        // before the token check below, so a missing token stops only the network
                        // send.
                        Executors.newSingleThreadExecutor().execute(new PrefSetAdder(cacheStore, chatName, comment));
                        SendCommentRequest request = new SendCommentRequest();
                        request.Name = chatName;
                        request.Message = comment;
                        String token = cacheStore.preferences.getString("TOKEN", "");
                        if (!TextChecks.isValid(token)) {
                            Toaster.show(ChatEngineActivity.this, LanguageStrings.activeStrings.get("toast_something_went_wrong"), true);
                            return;
                        }

                        sendCall = apiService.sendComment(token, request);
                        // Stored in sendCall so leaving the screen cancels it; the response goes
                        // to ChatApiCallback.
                        sendCall.enqueue(new ChatApiCallback(ChatEngineActivity.this));
                        // Returning here keeps the toast at the end for the rejection paths only.
                        return;
                    }

                    signIn(false);
                    message = LanguageStrings.activeStrings.get("toast_something_went_wrong");
                } else {
                    message = LanguageStrings.activeStrings.get("comment_restricted_characters");
                }

                Toaster.show(ChatEngineActivity.this, message, true);
            }
        });
        avatarCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passing true takes the ChatActivityResultListener route in signIn.
                signIn(true);
            }
        });
    }

    /**
     * Replaces the loading or error view with the message list. It is called when the first
     * fetched message arrives and when a comment is sent.
     */
    public final void showCommentList() {
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the one signIn uses, is handled.
        if (requestCode == 100) {
            d8.b_2 result;
            // Missing data counts as an internal error. Data without an account keeps the returned
            // status, or an internal error when none is given.
            if (data == null) {
                result = new d8.b_2(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    result = new d8.b_2(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    result = new d8.b_2(signedInAccount, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount account = result.b;
            // The task succeeds only when result.a.isSuccess() is true and an account is present.
            // Otherwise getResult below throws.
            Task<GoogleSignInAccount> task = result.a.isSuccess() && account != null ? Tasks.forResult(account) : Tasks.forException(w_2.m(result.a));
            try {
                // getResult rethrows a failed task as ApiException, which skips the credential
                // step.
                String idToken = task.getResult(ApiException.class).c;
                r credential = new r(idToken, null);
                // The activity-scoped listener overload drops the listener when this activity
                // stops.
                firebaseAuth.a(credential).addOnCompleteListener(this, new ChatSignInCompleteListener(this));
            }
            catch (ApiException e) {
                // A failed sign-in closes the screen only when FirebaseAuth still has no value in
                // the field checked in onCreate; otherwise the screen stays open with no message.
                if (firebaseAuth.f == null) {
                    Toaster.show(this, LanguageStrings.activeStrings.get("toast_something_went_wrong_google_sign"), true);
                    onBackPressed();
                    finish();
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Cancels the pending fetch and send calls before leaving the screen.
        if (fetchCall != null)
            fetchCall.cancel();
        if (sendCall != null)
            sendCall.cancel();
        super.onBackPressed();
    }


    @Override
    public final void onDestroy() {
        // The animator repeats forever and looks up views on every frame, so it is stopped here
        // along with both pending calls.
        if (progressAnimator != null)
            progressAnimator.cancel();
        if (fetchCall != null)
            fetchCall.cancel();
        if (sendCall != null)
            sendCall.cancel();
        super.onDestroy();
    }
}
