/*
 * Gets the Firebase Analytics instance for this context, starts HomeActivity, and finishes itself,
 * so Back from HomeActivity does not return here.
 */
package wellarel.in.neemuch_mandi.Activities;

import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }
}
