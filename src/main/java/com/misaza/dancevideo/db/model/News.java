/*
 * Serializable news entry with display fields and the URL of its detail page.
 */
package com.misaza.dancevideo.db.model;

import java.io.Serializable;

public class News implements Serializable {
    public String title;
    public String url;// 详情URL
    public String category;
    public String authorName;
    public String picSmall;
    public String pubTime;
}
