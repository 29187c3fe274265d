/*
 * Holds the list in display form: the day titles in order, and the courses of each title in the
 * map. ArticleAdapter walks titles and skips any title the map lacks.
 */
package com.baijiayun.wenheng.module_course.bean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The list as shown: day titles in order, and each day's courses.
 */
public class LiveMianListData {
    private List<String> titles;
    private LinkedHashMap<String, List<LiveMainListBean>> map;

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public LinkedHashMap<String, List<LiveMainListBean>> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, List<LiveMainListBean>> map) {
        this.map = map;
    }
}
