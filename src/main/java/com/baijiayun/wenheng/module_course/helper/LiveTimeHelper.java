/*
 * Formats a live course's start and end times, given as strings of seconds, into one "start - end"
 * string. It drops the year when both times fall in the current year. It drops the end's date when
 * the end is on the same month and day as the start.
 */
package com.baijiayun.wenheng.module_course.helper;

import com.baijiayun.basic.utils.TimeUtils;

import java.util.Date;

/**
 * 公开直播课列表——时间显示
 */
public class LiveTimeHelper {

    private static final String YEAR_PATTER = "yyyy-MM-dd HH:mm";
    private static final String TIME_PATTER = "HH:mm";
    private static final String DATE_PATTER = "MM-dd HH:mm";

    /**
     * 根据开课时间和结束时间 和今天日期 获取最终显示时间
     *
     * @param startPlay
     * @param endPlay
     * @return
     */
    public static String getLiveTime(String startPlay, String endPlay) {

        // The inputs count seconds, and Date expects milliseconds, so "1700000000" becomes
        // 1700000000000.
        Date startDate = new Date(Long.parseLong(startPlay) * 1000);
        Date endDate = new Date(Long.parseLong(endPlay) * 1000);
        String startPatter = YEAR_PATTER;
        String endPatter = YEAR_PATTER;
        //得到年份进行判断   是否是同一年
        if (startDate.getYear() != endDate.getYear()) {
            //不是同一年都显示年份
            startPatter = YEAR_PATTER;
            endPatter = YEAR_PATTER;
        } else if (startDate.getYear() != new Date().getYear()){
            startPatter = YEAR_PATTER;
            if (startDate.getDate() == endDate.getDate() && startDate.getMonth() == endDate.getMonth())
                endPatter = TIME_PATTER;
            else
                endPatter = DATE_PATTER;
        } else {
            // Both times are in the current year, so the start drops the year as well, for example
            // "MM-dd HH:mm - HH:mm".
            startPatter = DATE_PATTER;
            if (startDate.getDate() == endDate.getDate() && startDate.getMonth() == endDate.getMonth())
                endPatter = TIME_PATTER;
            else
                endPatter = DATE_PATTER;
        }
        //返回转换成字符串
        return TimeUtils.getDateToString(Integer.parseInt(startPlay), startPatter) + " - " + TimeUtils.getDateToString(Integer.parseInt(endPlay), endPatter);
    }
}
