/*
 * Plain serializable holder for a chapter theme; every field is set and read through accessors
 * without checks, so any of them may be null. urisList is stored by reference: setUrisList keeps
 * the caller's list and getUrisList returns that same list, so a change on either side shows on
 * the other.
 */
package com.peltebex.ppt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 章节大主题：title, chapter, main image and one icon per space of the chapter.
 */
public class BigThemeBean implements Serializable {
    private String title;//标题
    private String chapter;//章节
    private String imageMainUri;//主图
    private List<IconUris> urisList;//图标

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getImageMainUri() {
        return imageMainUri;
    }

    public void setImageMainUri(String imageMainUri) {
        this.imageMainUri = imageMainUri;
    }

    public List<IconUris> getUrisList() {
        return urisList;
    }

    public void setUrisList(List<IconUris> urisList) {
        this.urisList = urisList;
    }
}
