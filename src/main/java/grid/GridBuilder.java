/*
 * Builds the price list for DataGridActivity: buildGrid fills one reusable row view per GridRow
 * with the name, a low and high price and a last-update line, then stacks them in a new vertical
 * LinearLayout. Row views come from the static rowPool, which addRowViews grows on demand and
 * which is never shrunk, so later builds reuse rows inflated earlier. Each row gets an expand
 * toggle and a pair of vote buttons sharing flag arrays; createShimmerGrid builds a 25-row loading
 * placeholder once and caches it.
 */
package grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import wellarel.in.neemuch_mandi.Activities.DataGridActivity;
import wellarel.in.neemuch_mandi.R;

import java.util.ArrayList;

import models.GridRow;

public final class GridBuilder
{
    /**
     * Same list object passed to the latest buildGrid call, not a copy.
     */
    public static ArrayList<GridRow> currentItems;

    @SuppressLint("StaticFieldLeak")
    public static LinearLayout       cachedShimmer;
    /**
     * Entry i always uses rowPool.get(i); views stay in the pool after a build and are reused by
     * the next one.
     */
    public static final ArrayList<View> rowPool = new ArrayList<>();

    public static void addRowViews(Context context, int needed)
    {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < needed; i++)
        {
            View row = inflater.inflate(R.layout.grid_row_data_view, null, true);
            rowPool.add(row);
        }
    }

    public static LinearLayout buildGrid(DataGridActivity activity, ArrayList entries, boolean appendHeaderSuffix, String langCode, boolean twentyKgPrices)
    {
        currentItems = entries;
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        // Tops the pool up to the entry count, inflating through the application context: 30
        // entries with 25 pooled views inflate 5 more.
        if (entries.size() > rowPool.size())
        {
            addRowViews(activity.getApplicationContext(), entries.size() - rowPool.size());
        }
        for (int i = 0; i < entries.size(); i++)
        {
            View rowView = rowPool.get(i);

            TextView productName   = rowView.findViewById(R.id.item1);
            TextView priceStart   = rowView.findViewById(R.id.item2);
            TextView priceEnd   = rowView.findViewById(R.id.item3);

            productName.setText(String.format("%s%s", String.format("%s", ((GridRow) entries.get(i)).Name), appendHeaderSuffix ? localization.LanguageStrings.activeStrings.get("grid_card_header_suffix") : ""));

            try
            {
                // Prices per 20 kg are multiplied by 5 for the 100 kg view
                int start = twentyKgPrices ? (int) (Double.parseDouble(((GridRow) entries.get(i)).MinVal)) : (int) (Double.parseDouble(((GridRow) entries.get(i)).MinVal) * 5);
                // Truncates toward zero after scaling: MinVal "250.7" with twentyKgPrices false
                // gives 1253.5, stored as 1253; a null or non-numeric value throws into the catch
                // below.
                int end = twentyKgPrices ? (int) (Double.parseDouble(((GridRow) entries.get(i)).MaxVal)) : (int) (Double.parseDouble(((GridRow) entries.get(i)).MaxVal) * 5);
                // Fills a missing side from the other and orders them: start 1200, end 0 gives
                // 1200-1200; start 0, end 1500 gives 1500-1500; start 1300, end 1100 gives
                // 1300-1300; both zero stay zero.
                if (end < start || end == 0) end = start;
                if (start > end || start == 0) start = end;
                priceStart.setText(String.format("%s", FormatUtils.localizeDigits(String.valueOf(start), langCode)));
                priceEnd.setText(String.format("%s", FormatUtils.localizeDigits(String.valueOf(end), langCode)));
            }
            catch (Exception e)
            {
                priceStart.setText("-");
                priceEnd.setText("-");
            }

            LinearLayout rowBackground = rowView.findViewById(R.id.grid_row_data_view_background);
            if (i % 2 == 0)
                rowBackground.setBackgroundResource(R.color.grid_row_alternate_color);
            // A View may have only one parent, so a pooled row still inside an earlier build's
            // container must be detached before addView, which would otherwise throw.
            if (rowBackground.getParent() != null)
                ((ViewGroup) rowBackground.getParent()).removeView(rowBackground);
            container.addView(rowBackground);

            LinearLayout gridRowDefaultVisible = rowView.findViewById(R.id.grid_row_default_visible);
            LinearLayout gridRowChildView      = rowView.findViewById(R.id.grid_row_child_view);
            LinearLayout childSecondRowView    = rowView.findViewById(R.id.child_second_row_view);
            TextView     childDate             = rowView.findViewById(R.id.child_date_name);
            TextView     childCorrectText      = rowView.findViewById(R.id.child_correct_text);
            TextView     childCorrectButton    = rowView.findViewById(R.id.child_correct_button);
            TextView     childIncorrectText    = rowView.findViewById(R.id.child_incorrect_text);
            TextView     childIncorrectButton  = rowView.findViewById(R.id.child_incorrect_button);
            TextView     childRowExpandIcon    = rowView.findViewById(R.id.child_row_expand_icon);
            // Only a yyyy-MM-dd date is reordered; any other text is shown as stored, with digits
            // localized.
            final String updated = FormatUtils.reverseDate(((GridRow) entries.get(i)).DateVal);
            childCorrectText.setText(localization.LanguageStrings.activeStrings.get("grid_child_row_correct_price"));
            childIncorrectText.setText(localization.LanguageStrings.activeStrings.get("grid_child_row_incorrect_price"));
            childDate.setText(localization.LanguageStrings.activeStrings.get("grid_child_row_last_update"));
            // A pooled row starts as a new one: collapsed, and its last-update line shown. An empty
            // or missing date hides that whole line.
            gridRowChildView.setVisibility(View.GONE);
            childRowExpandIcon.setBackgroundResource(R.drawable.icon_more_details);
            childSecondRowView.setVisibility(View.VISIBLE);
            if (!util.TextChecks.hasText(updated)) childSecondRowView.setVisibility(View.GONE);
            else
                ((TextView) rowView.findViewById(R.id.child_date)).setText(
                        FormatUtils.localizeDigits(updated, langCode));
            // A new listener per build replaces the one from the row's previous use; tapping the
            // always-visible part of the row flips the child view and its icon.
            gridRowDefaultVisible.setOnClickListener(new ToggleVisibilityListener(gridRowChildView, childRowExpandIcon));

            // Fresh one-element arrays per build, shared by both vote listeners of this row only,
            // so each can clear the other's flag and no vote carries over between builds.
            final boolean[] up = {false};
            final boolean[] down = {false};
            // A pooled row may still show a vote from an earlier build; it starts unvoted too.
            childCorrectButton.setBackgroundResource(R.drawable.icon_thumb_up);
            childIncorrectButton.setBackgroundResource(R.drawable.icon_thumb_down);
            childCorrectButton.setOnClickListener(new ThumbUpListener(up, childCorrectButton, childIncorrectButton, down));
            childIncorrectButton.setOnClickListener(new ThumbDownListener(down, childIncorrectButton, childCorrectButton, up));
        }
        return container;
    }

    public static LinearLayout createShimmerGrid(Context ctx)
    {
        // Later calls return the first container regardless of ctx, so it keeps the context it was
        // built with.
        if (cachedShimmer != null) return cachedShimmer;

        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater =
                (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 25 placeholder rows, with the alternate colour on even indices as in buildGrid.
        for (int i = 0; i < 25; i++)
        {
            View inflated = inflater.inflate(R.layout.grid_row_progress_shimmer_effect, null, false);
            LinearLayout bg = inflated.findViewById(R.id.shimmer_background);
            if (i % 2 == 0) bg.setBackgroundResource(R.color.grid_row_alternate_color);
            container.addView(bg);
        }
        cachedShimmer = container;
        return container;
    }
}
