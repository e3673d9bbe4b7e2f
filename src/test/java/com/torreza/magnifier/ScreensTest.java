/*
 * Checks the screens around the magnifier under Robolectric. The settings test clicks the main
 * screen's settings button, takes the started intent and builds SettingActivity from it. It then
 * checks the ad containers and the privacy link. The privacy test drives the web view's clients by
 * hand for progress, page start and finish, and a script alert, then walks history back. The last
 * test checks that back on the main screen finishes it.
 */
package com.torreza.magnifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.glass.magnifier.flashlight.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity startMain() {
        // Only CAMERA is granted, which is enough for the main screen to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void settingsShowsBothAdsAndLeadsToPrivacy() {
        MainActivity main = startMain();
        main.mButtonSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the click started, so the next screen can be built from it.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // The banner adds one view; the native ad inflates a layout whose first child is a
        // TextView with the native_ad text.
        assertEquals(1, activity.mFlBannerAdcontainer.getChildCount());
        TextView nativeAd = (TextView) activity.mFlNativeAdcontainer.getChildAt(0);
        assertEquals(activity.getString(R.string.native_ad), nativeAd.getText().toString());
        activity.mTvPrivacy.performClick();
        // ButterKnife's click guard is static: it is let go on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLoadsPolicyFollowsProgressAndWalksHistoryBack() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.mWebview);
        // The policy page must be the last URL loaded on start.
        assertEquals("https://policy.example/privacy", web.getLastLoadedUrl());
        WebSettings settings = activity.mWebview.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.supportZoom());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());

        // The chrome client's progress callback sets the bar: 40 in gives 40 shown.
        web.getWebChromeClient().onProgressChanged(activity.mWebview, 40);
        assertEquals(40, activity.mProgressbar.getProgress());
        web.getWebViewClient().onPageStarted(activity.mWebview, "https://policy.example/privacy", null);
        // The bar is shown while a page loads and hidden once it finishes.
        assertEquals(View.VISIBLE, activity.mProgressbar.getVisibility());
        web.getWebViewClient().onPageFinished(activity.mWebview, "https://policy.example/privacy");
        assertEquals(View.GONE, activity.mProgressbar.getVisibility());

        boolean[] confirmed = new boolean[1];
        // The callback records whether the result was confirmed; the alert handler must show a
        // dialog and confirm it.
        JsResult result = new JsResult(done -> confirmed[0] = done.getResult());
        assertTrue(web.getWebChromeClient().onJsAlert(activity.mWebview, "", "hello", result));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && confirmed[0]);

        web.pushEntryToHistory("https://policy.example/privacy");
        web.pushEntryToHistory("https://policy.example/terms");
        // With two history entries, the first back stays in the web view and leaves nothing
        // further to go back to.
        pressBack(activity);
        assertFalse(activity.mWebview.canGoBack() || activity.isFinishing());
        pressBack(activity);
        // The second back has no history left, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(PrivacyActivity activity) {
        // Both key down and key up are sent, as a real back press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnMainShowsInterstitialThenFinishes() {
        MainActivity main = startMain();
        // The interstitial's show closes it at once, so the activity finishes within this call.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
