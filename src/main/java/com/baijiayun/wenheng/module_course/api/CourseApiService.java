package com.baijiayun.wenheng.module_course.api;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.wenheng.module_course.bean.BjyTokenBean;
import com.baijiayun.wenheng.module_course.bean.LiveMainBean;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The public live-course API; paths are relative to the base URL.
 */
public interface CourseApiService {

    /**
     * Courses by day from "datetime" (year-month-day), of the class "classify" (empty: all).
     */
    @FormUrlEncoded
    @POST("api/app/publicCourse")
    Observable<Result<LiveMainBean>> getLiveMainData(@FieldMap Map<String, String> params);

    @GET("api/app/getBjyVideoToken")
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Query("chapter_id") String chapterId, @Query("video_id") String videoId);

    /**
     * The course classes, each with "id" and "name".
     */
    @GET("api/app/publicCourse/classify")
    Observable<Result<List<JsonObject>>> getCourseClassify();
}
