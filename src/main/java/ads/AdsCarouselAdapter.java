/*
 * Binds the home carousel's custom ads to RecyclerView pages, one AdItem per page. Each bind loads
 * the ad's image with Glide and attaches a tap handler that opens the ad's link in a viewing
 * activity. The link is opened only when it passes TextChecks.isValid.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import wellarel.in.neemuch_mandi.R;

import util.TextChecks;

import java.util.ArrayList;

/**
 * One page per custom ad: its image, and a tap opens its link.
 */
public final class AdsCarouselAdapter extends RecyclerView.Adapter<AdsCarouselAdapter.AdHolder> {
    public final Context context;
    // Null until the ads have been fetched.
    public final ArrayList<AdItem> ads;

    public AdsCarouselAdapter(Context context, ArrayList<AdItem> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero pages, so onBindViewHolder is never asked for a position
        // before the ads arrive.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public final AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_ad_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(AdHolder holder, int position) {
        // The ad is captured as final so the click handler keeps the item bound at this position.
        final AdItem ad = ads.get(position);
        // The image is loaded again on every bind, so a recycled holder shows the image of its new
        // position.
        Glide.with(context).load(ad.Image).into(holder.image);
        // The listener is replaced on every bind, so a reused holder never opens the link of an ad
        // it showed earlier.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the link fails the check, the tap does nothing.
                if (TextChecks.isValid(ad.Link)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.Link)));
                }
            }
        });
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public AdHolder(View view) {
            super(view);
            image = view.findViewById(R.id.carousel_ad_image);
        }
    }
}
