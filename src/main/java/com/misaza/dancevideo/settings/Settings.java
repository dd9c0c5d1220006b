/*
 * Prepares app-wide state at startup. init first initializes the Vitamio player through the
 * application context, then stores a user id in preferences if none is set, and only then calls
 * VideoDownloader's downloadExistVideosIfNecessary. setCheckUpdate is separate and runs a full,
 * non-delta Umeng update check.
 */
package com.misaza.dancevideo.settings;

import android.content.Context;

import com.misaza.dancevideo.R;
import com.misaza.dancevideo.config.Constants;
import com.misaza.dancevideo.download.VideoDownloader;
import com.misaza.dancevideo.utils.PreUtils;
import com.dranezo.lib.utils.Utils;
import com.umeng.update.UmengUpdateAgent;

import io.vov.vitamio.Vitamio;

public class Settings {

    public static void init(Context context){
        initApp(context);
        initUserId(context);

        VideoDownloader.getInstance().downloadExistVideosIfNecessary();
    }

    public static void initApp(Context context){
        Vitamio.isInitialized(context.getApplicationContext());
    }

    /**
     * 设置更新
     * @param context
     */
    public static void setCheckUpdate(Context context){
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(context);
    }


    public static void initUserId(Context context){
        if(Utils.isEmpty(PreUtils.getString(Constants.USER_ID,""))){
            int[] ids = context.getResources().getIntArray(R.array.ids);
            if(ids == null || ids.length <= 0){
                return;
            }
            // Draws a random index. A draw at or past the array end is clamped to the last slot,
            // so with three ids a draw of 57 picks ids[2].
            int index = Utils.random(100);
            if(index >= ids.length){
                index = ids.length -1;
            }
            int id = ids[index];
            // A zero entry is replaced by DEFAULT_USER_ID, so a stored id is never "0".
            if(id == 0){
                id = Constants.DEFAULT_USER_ID;
            }
            PreUtils.putString(Constants.USER_ID, String.valueOf(id));
         }
    }
}
