/*
 * The page that PageFactory gives for position 0.
 */
package com.weldatra.paysdk.view.util;

public class FirstPage extends DefaultPage {

    public static FirstPage create() {
        return new FirstPage();
    }
}
