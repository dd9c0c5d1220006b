/*
 * Widens a list of HistoryVideo into a list of Video by adding each element unchanged, with no
 * copying. A null list throws NullPointerException at his.size().
 */
package com.misaza.dancevideo.content;

import com.misaza.dancevideo.db.model.HistoryVideo;
import com.misaza.dancevideo.db.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoTransform {
    public static List<Video> transformHistoryVideoToVideo(List<HistoryVideo> his) {
        List<Video> res = new ArrayList<>(his.size());
        for(HistoryVideo v : his) {
            res.add(v);
        }
        return res;
    }
}
