/*
 * Keeps the logged-in user as one Gson JSON string under "user" in the private "user_info"
 * preferences. Being logged in means only that this key exists. getInstance builds a new wrapper
 * over the application context on each call, so instances share nothing but the preferences file.
 */
package com.pellavia.mfexam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pellavia.mfexam.AppAplication;
import com.pellavia.mfexam.entity.UserEntity;

/**
 * The logged-in user, kept in SharedPreferences.
 */
public class UserInfoUtils {
    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    private UserInfoUtils(Context context) {
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static UserInfoUtils getInstance() {
        return new UserInfoUtils(AppAplication.getInstance());
    }

    public boolean getUserLoginStatus() {
        return preferences.contains(KEY_USER);
    }

    public void saveUserInfo(UserEntity user) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * The stored user, or an empty one when nobody is logged in.
     */
    public UserEntity readUserInfo() {
        String json = preferences.getString(KEY_USER, null);
        // An empty UserEntity instead of null lets callers read fields without a null check.
        return json == null ? new UserEntity() : new Gson().fromJson(json, UserEntity.class);
    }

    public void logout() {
        // After remove, getUserLoginStatus returns false, because only the key's presence marks a
        // login.
        preferences.edit().remove(KEY_USER).apply();
    }
}
