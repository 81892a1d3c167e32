/*
 * Sets up app-wide state when the process starts and holds the ads that screens share. onCreate
 * picks the UI language from the stored code and starts StartupTask on a background thread. It
 * then loads the ads, cache and app settings from CacheStore, with defaults for any that are
 * missing, and only after that calls initAds, which needs FormatUtils.adsConfig. initAds creates
 * at most one app-open manager, one home banner and one grid banner, and requests an interstitial.
 * attachHomeBanner moves the shared home banner into a given container, and showInterstitial
 * either shows the loaded interstitial or, for a back press with none loaded, replays the press.
 */
package wellarel.in.neemuch_mandi.Admob;

import retrofit2.Call;
import util.TextChecks;

import a7.f_2;
import a7.g;
import a7.h_2;
import a7.l_2;

import adcallbacks.GridBannerListener;
import adcallbacks.HomeBannerListener;
import adcallbacks.InterstitialCallback;
import adcallbacks.StartupTask;

import android.app.Activity;
import android.app.Application;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import api.ApiClient;
import api.ApiService;

import wellarel.in.neemuch_mandi.R;

import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;

import grid.CacheStore;
import grid.FormatUtils;

import i7.r2_2;
import i7.s2_2;
import i7.s_2;
import i7.t2_2;
import i7.u2_2;

import java.util.concurrent.Executors;

import l7.a_2;

import localization.LanguageStrings;

import models.AdsConfig;
import models.AppConfig;
import models.CacheTimeout;

public class MainApp extends Application
{
    public Call<Boolean> crashReportCall;
    public Call<Boolean> reportCall;
    public ApiService apiService;
    public CacheStore preferenceStore;
    /**
     * When true, no home banner is created and attachHomeBanner does nothing; the grid banner
     * ignores this flag.
     */
    public boolean bannersSuppressed;
    public h_2 gridBanner;
    public h_2 homeBanner;
    public a_2 interstitialAd;
    public AppOpenAdsManager appOpenAdsManager;
    public AdsConfig adsConfig;

    public final void initAds()
    {
        adsConfig = FormatUtils.adsConfig;
        // Nothing below runs unless ads are switched on in the config and the do_not_disturb
        // string resource equals "0".
        if (adsConfig.IsAdsVisible && getString(R.string.do_not_disturb).equals("0"))
        {
            // Mobile Ads SDK initialization, run only once
            u2_2 mobileAdsInstance = u2_2.b();
            boolean shouldInitialize;
            // The test and the set happen under one lock, so of two concurrent callers only one
            // can get shouldInitialize true.
            synchronized (mobileAdsInstance.a)
            {
                shouldInitialize = !mobileAdsInstance.c && !mobileAdsInstance.d;
                if (shouldInitialize)
                    mobileAdsInstance.c = true;
            }
            if (shouldInitialize)
            {
                synchronized (mobileAdsInstance.e)
                {
                    try
                    {
                        mobileAdsInstance.a(this);
                        mobileAdsInstance.f.zzs(new t2_2(mobileAdsInstance));
                        mobileAdsInstance.f.zzo(new zzbpo());
                        mobileAdsInstance.g.getClass();
                        mobileAdsInstance.g.getClass();
                    }
                    catch (RemoteException e)
                    {
                        zzcbn.zzk("MobileAdsSettingManager initialization failed", e);
                    }
                    zzbdc.zza(this);
                    if (((Boolean) zzbet.zza.zze()).booleanValue() && (Boolean) s_2.d.c.zza(zzbdc.zzks))
                    {
                        zzcbn.zze("Initializing on bg thread");
                        zzcbc.zza.execute(new r2_2(mobileAdsInstance, this));
                    }
                    else if (((Boolean) zzbet.zzb.zze()).booleanValue() && (Boolean) s_2.d.c.zza(zzbdc.zzks))
                    {
                        zzcbc.zzb.execute(new s2_2(mobileAdsInstance, this));
                    }
                    else
                    {
                        zzcbn.zze("Initializing on calling thread");
                        mobileAdsInstance.d(this);
                    }
                }
            }
            // Each ad object is made only when its unit id has text and none exists yet, so
            // calling initAds again creates no duplicates.
            if (TextChecks.hasText(adsConfig.App_Open) && appOpenAdsManager == null)
                appOpenAdsManager = new AppOpenAdsManager(this, adsConfig.App_Open);
            // Unlike the grid banner, the home banner is skipped while bannersSuppressed is set.
            if (TextChecks.hasText(adsConfig.Home_Banner) && homeBanner == null && !bannersSuppressed)
            {
                homeBanner = new h_2(this);
                homeBanner.setVisibility(View.GONE);
                homeBanner.setAdSize(g.h);
                homeBanner.setAdUnitId(adsConfig.Home_Banner);
                f_2 adRequest = new f_2(new f_2.a_2());
                homeBanner.a(adRequest);
                homeBanner.setAdListener(new HomeBannerListener(this));
            }
            if (TextChecks.hasText(adsConfig.Grid_Banner) && gridBanner == null)
            {
                gridBanner = new h_2(this);
                gridBanner.setVisibility(View.GONE);
                gridBanner.setAdSize(g.h);
                gridBanner.setAdUnitId(adsConfig.Grid_Banner);
                f_2 adRequest = new f_2(new f_2.a_2());
                gridBanner.a(adRequest);
                gridBanner.setAdListener(new GridBannerListener(this));
            }
            loadInterstitial();
        }
    }

    public final void loadInterstitial()
    {
        // Skipped while an interstitial is already held, so at most one is kept; an empty unit id
        // disables interstitials.
        if (TextChecks.hasText(adsConfig.Interstitial_Ad) && interstitialAd == null)
        {
            f_2 adRequest = new f_2(new f_2.a_2());
            a_2.load(this, adsConfig.Interstitial_Ad, adRequest, new l7.b_2()
            {
                @Override
                public void onAdLoaded(@NonNull a_2 interstitialAd)
                {
                    MainApp.this.interstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull l_2 loadAdError)
                {
                    // A failure leaves no interstitial held, so the next loadInterstitial call
                    // passes the null check and requests again.
                    interstitialAd = null;
                }
            });
        }
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Turn night mode off and re-apply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        preferenceStore = new CacheStore(this);
        String lang;
        try
        {
            // Defaults to Hindi when no code is stored or reading fails; any other stored code,
            // such as "en", selects the English table.
            lang = preferenceStore.preferences.getString("Local_Language_Code", "hi");
        }
        catch (Exception e)
        {
            lang = "hi";
        }
        // Clearing first means no key from a previously active table survives.
        LanguageStrings.activeStrings.clear();
        LanguageStrings.activeStrings.putAll("hi".equals(lang) ? LanguageStrings.hindiStrings : LanguageStrings.englishStrings);
        FormatUtils.defaultLang = lang;
        apiService = ApiClient.getInstance().getService();
        // StartupTask runs on its own single thread, so it overlaps with the settings loading and
        // ad setup that follow.
        Executors.newSingleThreadExecutor().execute(new StartupTask(this));
        // Each missing setting is replaced by a default object below, so FormatUtils.adsConfig is
        // never null when initAds reads it.
        FormatUtils.adsConfig = preferenceStore.getObject("ADMOB_ADS", AdsConfig.class);
        FormatUtils.cacheTimeout = preferenceStore.getObject("CACHE_TIMEOUT", CacheTimeout.class);
        FormatUtils.appConfig = preferenceStore.getObject("APP_CONFIG", AppConfig.class);
        FormatUtils.appConfig = FormatUtils.appConfig == null ? new AppConfig() : FormatUtils.appConfig;
        FormatUtils.adsConfig = FormatUtils.adsConfig == null ? new AdsConfig() : FormatUtils.adsConfig;
        FormatUtils.cacheTimeout = FormatUtils.cacheTimeout == null ? new CacheTimeout() : FormatUtils.cacheTimeout;

        initAds();
    }

    public final void attachHomeBanner(@NonNull LinearLayout bannerContainer)
    {
        if (this.homeBanner == null || this.bannersSuppressed)
            return;
        // A view can have only one parent, so the banner is detached from any earlier container;
        // otherwise addView would throw.
        if (homeBanner.getParent() != null)
            ((ViewGroup) homeBanner.getParent()).removeView(homeBanner);
        // The container ends up holding only the banner.
        bannerContainer.removeAllViews();
        bannerContainer.addView(this.homeBanner);
    }

    public final void showInterstitial(boolean isBackPressed, @NonNull Activity activity)
    {
        // With an ad loaded, InterstitialCallback gets the back-press flag and the activity, and
        // what follows once the ad closes is left to it.
        if (interstitialAd != null)
        {
            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this, isBackPressed, activity));
            interstitialAd.show(activity);
        }
        else if (isBackPressed)
        {
            // For a back press with no ad, the flag marks the replayed press so that
            // WebViewActivity skips its counter and finishes normally; a request that is not a
            // back press does nothing.
            FormatUtils.backPressHandled = true;
            activity.onBackPressed();
        }
    }
}
