// Stand-in for the social SDK's achievement callbacks, which Game implements.
package com.jalvedex.achievement;

import android.graphics.Bitmap;

import java.util.List;

public interface PPYAchievementDelegate {
    void onDownloadIconSuccess(Bitmap icon);

    void onListFailed();

    void onListSuccess(List<PPYAchievement> achievements);

    void onLoadSuccess(PPYAchievement achievement);

    void onUnlockSuccess(Boolean unlocked);
}
