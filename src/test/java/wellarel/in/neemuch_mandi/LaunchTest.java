package wellarel.in.neemuch_mandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.Activities.SplashActivity;

/** Start: the launcher hands over to HomeActivity, whose cards show the market data the API stand-in serves. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensHomeWithCardsFromTheApi() throws Exception {
        HomeActivity home = launch();
        List<String> texts = homeTexts(home);
        // Market mode: one card per market yard of the state, "नीमच" (Neemuch) first, in Hindi as on a first start.
        assertEquals("नीमच\u00A0मार्केट यार्ड - मध्य प्रदेश | नीमच | नीमच", texts.get(2));
        assertEquals(9, home.gridAdapter.getItemCount() - 1);
    }

    /** Starts the launcher activity as the system would and follows it to HomeActivity, until its cards show. */
    static HomeActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleMainUntil(() -> home.cardAdapterRecycler.getVisibility() == View.VISIBLE
                && home.cardAdapterRecycler.getChildCount() > 1);
        return home;
    }

    /** The toolbar title, the tabs, and title - subtitle of each card on screen. */
    static List<String> homeTexts(HomeActivity home) {
        List<String> texts = new ArrayList<>();
        texts.add(home.toolbar.getTitle().toString());
        texts.add(home.tabLayout.getTabAt(0).getText() + " | " + home.tabLayout.getTabAt(1).getText());
        for (int i = 1; i < home.cardAdapterRecycler.getChildCount(); i++) {
            View card = home.cardAdapterRecycler.getChildAt(i);
            texts.add(((TextView) card.findViewById(R.id.home_card_title)).getText() + " - "
                    + ((TextView) card.findViewById(R.id.home_card_subtitle)).getText());
        }
        return texts;
    }
}
