/*
 * Robolectric tests for the view utilities: one expects PageFactory to return a given page class
 * for each index, the other expects MchToast to show its text in the shown toast's view.
 */
package com.weldatra.paysdk.view.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner supplies the Android framework on the JVM, so Toast, TextView and the
 * application context work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkViewTest {

    @Test
    public void pageFactoryBuildsEachKind() {
        assertEquals(FirstPage.class, PageFactory.createPage(0).getClass());
        assertEquals(SecondPage.class, PageFactory.createPage(1).getClass());
        // Indexes other than 0 and 1, here 2 and -1, are expected to fall back to DefaultPage.
        assertEquals(DefaultPage.class, PageFactory.createPage(2).getClass());
        assertEquals(DefaultPage.class, PageFactory.createPage(-1).getClass());
    }

    @Test
    public void mchToastShowsText() {
        MchToast.makeText(RuntimeEnvironment.getApplication(), "Order paid", Toast.LENGTH_SHORT).show();
        // ShadowToast records the most recently shown toast. The cast requires MchToast's view to
        // be a TextView itself, so a layout that wraps the text in another view would fail with
        // ClassCastException.
        assertEquals("Order paid", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
