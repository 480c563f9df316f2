package com.SelveRex.BettingKing.SelveRex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.ApiServer;

/**
 * The app's start in its host here: runs the site's stand-in, points the app at it, launches
 * MainActivity and prints the buttons that the home screen shows. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer site = ApiServer.start();
        Constants.BASE_API = site.apiUrl();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen (site stand-in at " + Constants.BASE_API + ") shows:");
        print(home.getWindow().getDecorView());
        site.stop();
    }

    private static void print(View view) {
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
