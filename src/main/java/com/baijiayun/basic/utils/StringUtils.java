package com.baijiayun.basic.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {
    private static final String SEPARATOR = ",";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String ListToStr(List<String> list) {
        return TextUtils.join(SEPARATOR, list);
    }

    /**
     * The reverse of ListToStr; an empty text gives an empty list that may be changed.
     */
    public static List<String> convertStrToList(String s) {
        return isEmpty(s) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split(SEPARATOR)));
    }
}
