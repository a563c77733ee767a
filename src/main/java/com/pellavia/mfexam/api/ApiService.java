package com.pellavia.mfexam.api;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.entity.MuluEntity;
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

    @GET("api")
    Observable<WrapperRspEntity<String>> saveUserBook(@Query("uid") String uid, @Query("action") String action,
                                                      @Query("mobile") String mobile, @Query("id") String id);

    // --- account ---

    // --- questions ---
    @GET("api")
    Observable<WrapperRspEntity<MuluEntity>> titleCatalogue(@Query("uid") String uid, @Query("action") String action,
                                                            @Query("cid") String cid, @Query("page") int page,
                                                            @Query("type") int type, @Query("test") int test);

    // --- money ---

    // --- videos and ranking ---
    @GET("api")
    Observable<WrapperRspEntity<List<VideoEntity>>> getVideoList(@Query("uid") String uid, @Query("action") String action,
                                                                 @Query("cid") String cid, @Query("page") int page,
                                                                 @Query("size") int size);

    @GET("api")
    Observable<WrapperRspEntity<String[]>> buyVideo(@Query("uid") String uid, @Query("action") String action,
                                                    @Query("id") String id, @Query("price") String price);
}
