/*
 * Drives the about screen and the privacy screen under Robolectric and checks that each one opens
 * the web page activity with the right URL. The first test follows a row click into the started
 * activity. It then feeds that activity's WebView chrome client a title and full progress, and
 * pushes history so the back key can be checked. The second test clicks the privacy text's two
 * clickable spans and reads the two started intents back in launch order.
 */
package com.bralera.ynn.driver.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The URLs the web page activity must load. PRIVATE is also pushed into the WebView's history
     * below.
     */
    private static final String PRIVATE = "https://assets.example/oth/traffic/static/private-agreement.html";
    private static final String SERVICE = "https://assets.example/oth/traffic/static/service-agreement.html";

    @Before
    public void setUp() {
        TestApp.attach();
    }

    @Test
    public void aboutListsTheStatementsAndARowOpensItsPageWithTitleProgressAndHistory() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup rows = about.findViewById(R.id.ll_content);
        assertEquals(2, rows.getChildCount());
        assertEquals("隐私协议", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();

        // TestApp.next returns the activity the about screen started, so the row click has to come
        // first.
        Activity page = TestApp.next(about);
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(PRIVATE, shadow.getLastLoadedUrl());
        // The shadow WebView loads nothing, so the chrome client callbacks are called by hand. The
        // page must show the received title and hide its progress bar at 100.
        shadow.getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, page.findViewById(R.id.progressbar).getVisibility());

        // Two history entries make going back possible. The back key is therefore consumed (it
        // returns true) and goes back once instead of finishing the page.
        shadow.pushEntryToHistory(PRIVATE);
        shadow.pushEntryToHistory(PRIVATE + "#part-2");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void thePrivacyScreensTwoLinksOpenTheirPages() {
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) privacy.findViewById(R.id.tv_privacy)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second link is clicked first. getNextStartedActivity hands intents out in launch
        // order, so the first intent read carries the service URL and the second the privacy URL.
        links[1].onClick(privacy.findViewById(R.id.tv_privacy));
        links[0].onClick(privacy.findViewById(R.id.tv_privacy));
        assertEquals(SERVICE, shadowOf(privacy).getNextStartedActivity().getStringExtra("params_url"));
        assertEquals(PRIVATE, shadowOf(privacy).getNextStartedActivity().getStringExtra("params_url").trim());
    }
}
