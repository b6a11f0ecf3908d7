/*
 * A page of the SDK's paged views; PageFactory gives this one for positions without a page of
 * their own.
 */
package com.weldatra.paysdk.view.util;

public class DefaultPage {

    public static DefaultPage create() {
        return new DefaultPage();
    }
}
