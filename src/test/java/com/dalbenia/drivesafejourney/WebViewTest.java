/*
 * Checks that webviewActivity loads the page named by its "url" extra and shows the "title" extra
 * in its toolbar. It also checks that the back key steps back through the web view's history
 * before it closes the screen.
 */
package com.dalbenia.drivesafejourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void loadsTheGivenPageWithItsTitleAndBackGoesThroughItsHistory() {
        Intent intent = new Intent().putExtra("url", "http://localhost:18089/paypal/checkout").putExtra("title", "Checkout");
        webviewActivity activity = Robolectric.buildActivity(webviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webviewnews);
        assertEquals("http://localhost:18089/paypal/checkout", shadowOf(web).getLastLoadedUrl());
        assertEquals("Checkout", ((TextView) activity.findViewById(R.id.tvToolbarBack)).getText().toString());

        // The shadow's back-history flag decides which branch onKeyDown takes: with history, one
        // goBack call is recorded and the activity stays open.
        shadowOf(web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history left, back falls through and the activity finishes.
        shadowOf(web).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
