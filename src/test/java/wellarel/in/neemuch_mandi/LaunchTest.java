package wellarel.in.neemuch_mandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wellarel.in.neemuch_mandi.TestUtil.idleMainUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import wellarel.in.neemuch_mandi.Activities.HomeActivity;
import wellarel.in.neemuch_mandi.Activities.SplashActivity;

/** Start: the launcher hands over to HomeActivity, whose cards show the market data the API stand-in serves. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensHomeWithCardsFromTheApi() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleMainUntil(() -> home.cardAdapterRecycler.getVisibility() == View.VISIBLE
                && home.cardAdapterRecycler.getChildCount() > 1);

        List<String> texts = new ArrayList<>();
        texts.add(home.toolbar.getTitle().toString());
        texts.add(home.tabLayout.getTabAt(0).getText() + " | " + home.tabLayout.getTabAt(1).getText());
        for (int i = 1; i < home.cardAdapterRecycler.getChildCount(); i++) {
            View card = home.cardAdapterRecycler.getChildAt(i);
            texts.add(((TextView) card.findViewById(R.id.home_card_title)).getText() + " - "
                    + ((TextView) card.findViewById(R.id.home_card_subtitle)).getText());
        }
        texts.forEach(System.out::println);
        // Market mode: one card per market yard of the state, "नीमच" (Neemuch) among them, in Hindi as on a first start.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("नीमच")));
        assertEquals(9, home.gridAdapter.getItemCount() - 1);

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }
}
