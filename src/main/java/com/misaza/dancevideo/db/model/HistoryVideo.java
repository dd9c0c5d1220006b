package com.misaza.dancevideo.db.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 观看历史
 */
@DatabaseTable(tableName = "t_history_video")
public class HistoryVideo extends Video {
}
