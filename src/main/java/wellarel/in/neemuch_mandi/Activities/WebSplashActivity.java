/*
 * Gets the Firebase Analytics instance, launches HomeActivity, and finishes, which keeps this
 * activity off the back stack.
 */
package wellarel.in.neemuch_mandi.Activities;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class WebSplashActivity extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
