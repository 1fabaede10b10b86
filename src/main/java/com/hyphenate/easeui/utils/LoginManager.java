/*
 * Reads the signed-in user's tokens, role flag, name and portrait from default shared preferences
 * via PreferenceUtils, and logs in to the EMClient chat server. The "is_teacher" boolean picks
 * teacher or student keys in getEmTokenByStatus, getUserPortrait and getUserName. Tokens must be
 * stored before a chat login, since an absent token is passed on as an empty string.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginManager {

    /**
     * 获取登录状态
     */
    public static Boolean getLoginStatus(){


        // Any stored "token", even an empty one, counts as logged in; only an absent key gives
        // false, which clearToken produces because putting a null string removes the key.
        return PreferenceUtils.getPrefString("token")!=null?true:false;
    }

    public static void clearToken(){
        PreferenceUtils.setPrefString("token",null);
        PreferenceUtils.setPrefString("em_token",null);
        PreferenceUtils.setPrefString("em_teacher_token",null);
    }

    public static String getToken(){
        // Absent keys map to "" so callers never receive null; the preference is read twice, once
        // to test and once to return.
        return PreferenceUtils.getPrefString("token")==null?"":PreferenceUtils.getPrefString("token");
    }
    public static String getEmToken(){
        return PreferenceUtils.getPrefString("em_token")==null?"":PreferenceUtils.getPrefString("em_token");
    }

    public static String getEmTeacherToken(){
        return PreferenceUtils.getPrefString("em_teacher_token")==null?"":PreferenceUtils.getPrefString("em_teacher_token");
    }

    public static String getEmTokenByStatus(){
        // With "is_teacher" true this returns "em_teacher_token", otherwise "em_token", either
        // being "" when absent.
        return isTeacherStatus()?getEmTeacherToken():getEmToken();
    }

    public static boolean isTeacherStatus(){
        return PreferenceUtils.getPrefBoolean("is_teacher");
    }
    public static String getUserPortrait(){

        // Unlike the token getters, these return null when the chosen key is absent.
        return isTeacherStatus()? PreferenceUtils.getPrefString("teacher_portrait_url"):PreferenceUtils.getPrefString("portrait_url");
    }

    public static String getUserName(){

        return isTeacherStatus()? PreferenceUtils.getPrefString("teacher_name"):PreferenceUtils.getPrefString("user_name");
    }

    /**
     * 学生登录聊天服务器
     */
    public static void emLoginToStudent(){
        // The student chat token serves as both user name and password; login returns at once and
        // the result arrives on the callback.
        EMClient.getInstance().login(LoginManager.getEmToken(), LoginManager.getEmToken(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory only after a successful login.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("学生登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("登录聊天服务器失败！");
            }
        });
    }

    /**
     * 教师登录聊天服务器
     */
    public static void emLoginToTeacher(){
        // Same flow as emLoginToStudent, using the teacher token for both fields.
        EMClient.getInstance().login(LoginManager.getEmTeacherToken(), LoginManager.getEmTeacherToken(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("教师登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("登录聊天服务器失败！");
            }
        });
    }

}
