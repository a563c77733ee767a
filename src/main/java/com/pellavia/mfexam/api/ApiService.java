/*
 * Declares the backend's calls for Retrofit. Each one is a GET on the relative path api and always
 * sends the caller's uid and action as query parameters, plus its own named ones. Each returns an
 * RxJava Observable of a WrapperRspEntity that GSubscribeManager unwraps by its code. The data
 * type differs by call, from String or Boolean to single entities, arrays and lists.
 */
package com.pellavia.mfexam.api;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.entity.ExamResultEntity;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.entity.VideoEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's one endpoint, api?uid=...&action=..., one method an action.
 */
public interface ApiService {
    // --- home and books ---
    @GET("api")
    Observable<WrapperRspEntity<List<BookEntity>>> getSchedule(@Query("uid") String uid, @Query("action") String action,
                                                               @Query("id") String id);

    /**
     * Sends mobile itself, so ApiHelper's interceptor leaves it alone. If mobile is null, Retrofit
     * drops the parameter and the logged-in user's mobile is added instead.
     */
    @GET("api")
    Observable<WrapperRspEntity<String>> saveUserBook(@Query("uid") String uid, @Query("action") String action,
                                                      @Query("mobile") String mobile, @Query("id") String id);

    /**
     * Takes only uid and action and answers a StartEntity, whose GuideEntity is the type
     * MainContract.View.setData takes.
     */
    @GET("api")
    Observable<WrapperRspEntity<com.pellavia.mfexam.entity.StartEntity>> guide(@Query("uid") String uid,
                                                                               @Query("action") String action);

    /**
     * Answers a list of BookEntity like getSchedule but without an id. Beyond uid and action, the
     * request carries only the mobile the interceptor adds for a logged-in user.
     */
    @GET("api")
    Observable<WrapperRspEntity<List<BookEntity>>> userBook(@Query("uid") String uid, @Query("action") String action);

    /**
     * Answers an UpdataEntity, the type both MainContract.View.showUpDataDialog and one
     * openDownService overload take.
     */
    @GET("api")
    Observable<WrapperRspEntity<com.pellavia.mfexam.entity.UpdataEntity>> version(@Query("uid") String uid,
                                                                                  @Query("action") String action);

    /**
     * Answers a DBZipEntity, the type the other MainContract.View.openDownService overload takes.
     */
    @GET("api")
    Observable<WrapperRspEntity<com.pellavia.mfexam.entity.DBZipEntity>> dbZip(@Query("uid") String uid,
                                                                               @Query("action") String action);

    // --- account ---
    @GET("api")
    Observable<WrapperRspEntity<String>> sendCode(@Query("uid") String uid, @Query("action") String action,
                                                  @Query("mobile") String mobile);

    /**
     * Answers the same UserEntity type as login and quickLogin, so one handler can take the result
     * of all three.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> register(@Query("uid") String uid, @Query("action") String action,
                                                      @Query("mobile") String mobile, @Query("pwd") String pwd,
                                                      @Query("code") String code);

    /**
     * Its own mobile parameter keeps the interceptor from adding one. If mobile is null, Retrofit
     * leaves it out and the stored mobile is added when a user is logged in.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> login(@Query("uid") String uid, @Query("action") String action,
                                                   @Query("mobile") String mobile, @Query("pwd") String pwd);

    /**
     * Takes a code where login takes pwd; otherwise its parameters and answer type match login.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> quickLogin(@Query("uid") String uid, @Query("action") String action,
                                                        @Query("mobile") String mobile, @Query("code") String code);

    /**
     * Has no mobile parameter, so with nobody logged in the request carries only uid and action.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> userInfo(@Query("uid") String uid, @Query("action") String action);

    /**
     * Answers a whole UserEntity rather than a status string, as updatePwd, checkCode and
     * bindPhone also do.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> updateName(@Query("uid") String uid, @Query("action") String action,
                                                        @Query("nickName") String nickName);

    /**
     * Carries no mobile of its own, so any mobile comes from the interceptor, which adds one only
     * when UserInfoUtils reports a login.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> updatePwd(@Query("uid") String uid, @Query("action") String action,
                                                       @Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);

    /**
     * Sends only the code with no phone number; any mobile in the request is the one the
     * interceptor adds.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> checkCode(@Query("uid") String uid, @Query("action") String action,
                                                       @Query("code") String code);

    /**
     * The number goes under the key newMobile, not mobile, so for a logged-in user the interceptor
     * still adds the stored mobile beside it.
     */
    @GET("api")
    Observable<WrapperRspEntity<UserEntity>> bindPhone(@Query("uid") String uid, @Query("action") String action,
                                                       @Query("newMobile") String newMobile, @Query("code") String code);

    // --- questions ---
    @GET("api")
    Observable<WrapperRspEntity<MuluEntity>> titleCatalogue(@Query("uid") String uid, @Query("action") String action,
                                                            @Query("cid") String cid, @Query("page") int page,
                                                            @Query("type") int type, @Query("test") int test);

    /** type 0 practice, 1 a new mock exam, 2 the committed exam id's questions; error 1 the wrong ones only. */
    @GET("api")
    Observable<WrapperRspEntity<List<com.pellavia.mfexam.entity.QuestionEntity>>> questions(
            @Query("uid") String uid, @Query("action") String action, @Query("cid") String cid,
            @Query("type") int type, @Query("error") int error, @Query("id") String id);

    /** Answers whether mydaan is right; test 1 files it in the running exam. */
    @GET("api")
    Observable<WrapperRspEntity<Boolean>> answer(@Query("uid") String uid, @Query("action") String action,
                                                 @Query("cid") String cid, @Query("id") String id,
                                                 @Query("mydaan") String mydaan, @Query("test") int test);

    /** Answers the committed exam's id. */
    @GET("api")
    Observable<WrapperRspEntity<String>> commitExam(@Query("uid") String uid, @Query("action") String action,
                                                    @Query("cid") String cid);

    /** action addNote or updateNote. */
    @GET("api")
    Observable<WrapperRspEntity<String>> saveNote(@Query("uid") String uid, @Query("action") String action,
                                                  @Query("id") String id, @Query("content") String content);

    /**
     * Takes only an id, where saveNote takes an id and content.
     */
    @GET("api")
    Observable<WrapperRspEntity<String>> deleteNote(@Query("uid") String uid, @Query("action") String action,
                                                    @Query("id") String id);

    /**
     * Takes an id rather than the cid that commitExam and resetExam take.
     */
    @GET("api")
    Observable<WrapperRspEntity<ExamResultEntity>> examResult(@Query("uid") String uid, @Query("action") String action,
                                                              @Query("id") String id);

    /**
     * Keyed by cid, as commitExam is, and answers a String.
     */
    @GET("api")
    Observable<WrapperRspEntity<String>> resetExam(@Query("uid") String uid, @Query("action") String action,
                                                   @Query("cid") String cid);

    // --- money ---
    @GET("api")
    Observable<WrapperRspEntity<String>> charge(@Query("uid") String uid, @Query("action") String action,
                                                @Query("money") int money, @Query("channel") String channel);

    /**
     * type and page are primitive ints, so they are always in the URL, even when 0. String
     * parameters, by contrast, are dropped by Retrofit when null.
     */
    @GET("api")
    Observable<WrapperRspEntity<List<com.pellavia.mfexam.entity.CouponEntity>>> coupons(
            @Query("uid") String uid, @Query("action") String action, @Query("type") int type, @Query("page") int page);

    // --- videos and ranking ---
    @GET("api")
    Observable<WrapperRspEntity<List<VideoEntity>>> getVideoList(@Query("uid") String uid, @Query("action") String action,
                                                                 @Query("cid") String cid, @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * price is sent as a String, unlike charge's int money, and the answer's data is a String
     * array.
     */
    @GET("api")
    Observable<WrapperRspEntity<String[]>> buyVideo(@Query("uid") String uid, @Query("action") String action,
                                                    @Query("id") String id, @Query("price") String price);

    /**
     * Answers MineErrorEntity groups, the type ListClick.clickedGroup receives when a group is
     * tapped in the expandable list.
     */
    @GET("api")
    Observable<WrapperRspEntity<List<com.pellavia.mfexam.entity.MineErrorEntity>>> getVideoCategory(
            @Query("uid") String uid, @Query("action") String action);

    /**
     * Takes only uid and action, and the whole answer's data is one RankingEntity.
     */
    @GET("api")
    Observable<WrapperRspEntity<com.pellavia.mfexam.entity.RankingEntity>> getRanking(@Query("uid") String uid,
                                                                                      @Query("action") String action);
}
