/*
 * Binds a list of NewsItem entries to news_item_view rows of a RecyclerView. Each row shows the
 * title, the description, and the date reordered to day first with digits chosen by
 * digitsLanguage. A localized "more" label appears only when the item has a non-blank link.
 * Tapping it opens WebViewActivity with that link and the localized news header as extras. The
 * adapter keeps the caller's list itself, so the row count and the bound rows always reflect that
 * list's current contents.
 */
package news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wellarel.in.neemuch_mandi.Activities.WebViewActivity;
import wellarel.in.neemuch_mandi.R;

import grid.FormatUtils;
import localization.LanguageStrings;
import util.TextChecks;

import java.util.ArrayList;

/**
 * The news page: title, date, description, and a "more" link that opens the article in the web
 * page screen.
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    public final Context context;
    /**
     * The reference from the constructor, not a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    public final ArrayList<NewsItem> newsList;
    // Digits of the date: "en" keeps English digits, "" follows the app language.
    public final String digitsLanguage;

    public NewsAdapter(Context context, ArrayList<NewsItem> newsList, String digitsLanguage) {
        this.context = context;
        this.newsList = newsList;
        this.digitsLanguage = digitsLanguage;
    }

    @Override
    public final int getItemCount() {
        return newsList.size();
    }

    @Override
    public final NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(NewsHolder holder, int position) {
        // Final so the click listener below can capture this row's item; the listener is replaced
        // on every bind, so a recycled holder opens the link of the item now bound to it.
        final NewsItem news = newsList.get(position);
        holder.title.setText(news.Title);
        holder.description.setText(news.Description);
        // "yyyy-MM-dd" is shown as "dd-MM-yyyy".
        holder.date.setText(FormatUtils.localizeDigits(FormatUtils.reverseDate(news.Date), digitsLanguage));
        holder.more.setText(LanguageStrings.activeStrings.get("more_news"));
        // A null or whitespace-only link hides the label, and GONE also frees its space in the
        // row.
        holder.more.setVisibility(TextChecks.isValid(news.Link) ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WebView_Link_INTENT", news.Link);
                intent.putExtra("WebView_Header_Name_INTENT", LanguageStrings.activeStrings.get("news_header_name"));
                context.startActivity(intent);
            }
        });
    }

    public static final class NewsHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final TextView description;
        public final TextView more;

        public NewsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            date = view.findViewById(R.id.news_date);
            description = view.findViewById(R.id.news_description);
            more = view.findViewById(R.id.news_more);
        }
    }
}
