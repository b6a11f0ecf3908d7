/*
 * The page that PageFactory gives for position 1.
 */
package com.weldatra.paysdk.view.util;

public class SecondPage extends DefaultPage {

    public static SecondPage create() {
        return new SecondPage();
    }
}
