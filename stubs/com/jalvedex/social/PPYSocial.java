// Stand-in for the social SDK's social screen, scores and achievements; nobody is signed in.
package com.jalvedex.social;

import android.app.Activity;

import com.jalvedex.achievement.PPYAchievementDelegate;

public class PPYSocial {
    public static void showSocial(Activity activity, int screen) {
        System.out.println("PPYSocial.showSocial(" + name(activity) + ", " + screen + ")");
    }

    public static void updateScore(int score) {
        System.out.println("PPYSocial.updateScore(" + score + ")");
    }

    public static void listAchievements(PPYAchievementDelegate delegate) {
        System.out.println("PPYSocial.listAchievements(" + name(delegate) + ") -> onListFailed");
        delegate.onListFailed();
    }

    static String name(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }
}
