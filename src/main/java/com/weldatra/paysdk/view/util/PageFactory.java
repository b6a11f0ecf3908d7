/*
 * Maps a page position to a page: 0 gives FirstPage and 1 gives SecondPage.
 */
package com.weldatra.paysdk.view.util;

public class PageFactory {

    public static DefaultPage createPage(int position) {
        if (0 ==position){
            return FirstPage.create();
        }else if (1==position){
            return SecondPage.create();
        }else if(2==position){
            return DefaultPage.create();
        }else if(3==position){
            return DefaultPage.create();
        }else if(4==position){
            return DefaultPage.create();
        }

        // Negative positions and positions above 4 end here, so every int yields a DefaultPage.
        return DefaultPage.create();
    }
}
