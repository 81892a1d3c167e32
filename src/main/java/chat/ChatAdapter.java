/*
 * Shows one chat's comments in a RecyclerView. The constructor sorts the given list in place,
 * newest first, by the millis field that timeOf parses. Each bind splits a message into at most
 * four fields. It marks the message as the user's own when the uid field equals userId, and it
 * renders the time as a relative phrase through timeAgo.
 */
package chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import grid.FormatUtils;
import localization.LanguageStrings;
import wellarel.in.neemuch_mandi.R;

/**
 * Lists the comments of one chat, newest first. Each message is stored as
 * "name~uid~millis~text"; the signed-in user's own comments sit at the end in their own colour.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    /**
     * Durations in milliseconds, compared against the age of a message.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;

    public final Context context;
    public final ArrayList<String> messages;
    public final String userId;
    public final String digitsLang;

    public ChatAdapter(Context context, ArrayList<String> messages, String userId, String digitsLang) {
        this.context = context;
        this.messages = messages;
        this.userId = userId;
        this.digitsLang = digitsLang;
        // Cached comments come from a set, so they are put in time order here.
        Collections.sort(this.messages, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.chat_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        // The limit of 4 keeps any "~" inside the text. For example, "n~u7~120000~a~b" gives [n,
        // u7, 120000, "a~b"].
        String[] parts = messages.get(position).split("~", 4);
        // A message with no uid field is never treated as the user's own.
        boolean own = parts.length > 1 && parts[1].equals(userId);
        holder.name.setText(parts[0]);
        // A missing text field shows as an empty string.
        holder.text.setText(parts.length > 3 ? parts[3] : "");
        holder.time.setText(timeAgo(timeOf(messages.get(position))));
        // The user's own rows align to the end, and others align to the start.
        holder.root.setGravity(own ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(own ? R.color.chat_bubble_own : R.color.chat_bubble_other);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The millis field of a stored message, or 0 when it has none.
     */
    public static long timeOf(String message) {
        try {
            // A missing third field or a non-number throws an exception, which is caught and
            // returns 0.
            return Long.parseLong(message.split("~", 4)[2]);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * "just now", "1 minute ago", "N minutes ago", "1 hour ago", the clock time for earlier today,
     * "yesterday", "N days ago", "1 week ago" or "N weeks ago", in the active language and digits.
     */
    public String timeAgo(long millis) {
        // A timestamp in the future gives a negative difference and shows "just now". A time of 0
        // gives a huge difference and lands in "N weeks ago".
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) return LanguageStrings.activeStrings.get("just_now");
        if (diff < 2 * MINUTE) return LanguageStrings.activeStrings.get("a_min_ago");
        // For example, a difference of 150000 ms is not under 120000, so it gives 150000 / 60000 =
        // 2 and "2" plus min_ago.
        if (diff < HOUR) return digits(diff / MINUTE) + LanguageStrings.activeStrings.get("min_ago");
        if (diff < 2 * HOUR) return LanguageStrings.activeStrings.get("a_hour_ago");
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // This check is reached only after two hours or more. So a message three hours old from
        // earlier today shows its clock time, not a day phrase.
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            // Formatting with Locale.ENGLISH yields ASCII digits, which localizeDigits then
            // converts for digitsLang.
            return FormatUtils.localizeDigits(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(millis)), digitsLang);
        }
        // Not today and under 48 hours shows "yesterday".
        if (diff < 2 * DAY) return LanguageStrings.activeStrings.get("yesterday");
        // Whole days are truncated. For example, a difference of 4.5 days gives "4" plus days_ago.
        if (diff < WEEK) return digits(diff / DAY) + LanguageStrings.activeStrings.get("days_ago");
        // Any age from 7 up to 14 days shows as one week.
        if (diff < 2 * WEEK) return digits(1) + LanguageStrings.activeStrings.get("week_ago");
        // Whole weeks are truncated. For example, 20 days gives "2" plus weeks_ago.
        return digits(diff / WEEK) + LanguageStrings.activeStrings.get("weeks_ago");
    }

    /**
     * Every count goes through the same digit conversion as the clock time.
     */
    private String digits(long count) {
        return FormatUtils.localizeDigits(String.valueOf(count), digitsLang);
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final LinearLayout root;
        public final LinearLayout bubble;
        public final TextView name;
        public final TextView text;
        public final TextView time;

        /**
         * The views are looked up once per inflated row and reused on each bind.
         */
        public MessageHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.chat_row_root);
            bubble = itemView.findViewById(R.id.chat_row_bubble);
            name = itemView.findViewById(R.id.chat_row_name);
            text = itemView.findViewById(R.id.chat_row_text);
            time = itemView.findViewById(R.id.chat_row_time);
        }
    }
}
