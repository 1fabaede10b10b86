/*
 * Reads and clears login state kept through PreferenceUtils, and logs in to the Hyphenate chat
 * client. The app token, a student chat token and a teacher chat token are stored under separate
 * keys. The boolean is_teacher decides which chat token, portrait and name the status-based
 * getters return. The token getters turn a missing value into an empty string, but the portrait
 * and name getters can return null.
 */
package com.zendario.kaoxuebang.utils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginManager {
    /**
     * Logged in simply means a token string is stored. After clearToken removes it, this returns
     * false.
     */
    public static Boolean getLoginStatus() {
        if (PreferenceUtils.getPrefString("token") != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void clearToken() {
        // Putting null through a SharedPreferences editor removes the key. That is why
        // getLoginStatus and the token getters treat these values as absent afterwards.
        PreferenceUtils.setPrefString("token", null);
        PreferenceUtils.setPrefString("em_token", null);
        PreferenceUtils.setPrefString("em_teacher_token", null);
    }

    public static String getToken() {
        // A missing key becomes an empty string, so callers can pass the result straight into
        // request parameters without a null check.
        return PreferenceUtils.getPrefString("token") == null
                ? "" : PreferenceUtils.getPrefString("token");
    }

    public static String getEmToken() {
        return PreferenceUtils.getPrefString("em_token") == null
                ? "" : PreferenceUtils.getPrefString("em_token");
    }

    public static String getEmTeacherToken() {
        return PreferenceUtils.getPrefString("em_teacher_token") == null
                ? "" : PreferenceUtils.getPrefString("em_teacher_token");
    }

    /**
     * When is_teacher was never stored, getPrefBoolean returns false, so an install with no stored
     * flag gets the student chat token.
     */
    public static String getEmTokenByStatus() {
        String emToken;
        if (isTeacherStatus()) {
            emToken = getEmTeacherToken();
        } else {
            emToken = getEmToken();
        }

        return emToken;
    }

    public static boolean isTeacherStatus() {
        return PreferenceUtils.getPrefBoolean("is_teacher");
    }

    /**
     * Can return null when the chosen key was never stored, because PreferenceUtils uses null as
     * the string default.
     */
    public static String getUserPortrait() {
        String portraitUrl;
        if (isTeacherStatus()) {
            portraitUrl = PreferenceUtils.getPrefString("teacher_portrait_url");
        } else {
            portraitUrl = PreferenceUtils.getPrefString("portrait_url");
        }

        return portraitUrl;
    }

    public static String getUserName() {
        String userName;
        if (isTeacherStatus()) {
            userName = PreferenceUtils.getPrefString("teacher_name");
        } else {
            userName = PreferenceUtils.getPrefString("user_name");
        }

        return userName;
    }

    public static void emLoginToStudent() {
        // Logs in with the stored student chat token, which is an empty string if none is stored.
        // On success it loads all groups and conversations into the client; on failure it only
        // writes a log line.
        EMClient.getInstance().login(getEmToken(), getEmToken(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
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

    public static void emLoginToTeacher() {
        // Same flow as emLoginToStudent, but with the teacher chat token.
        EMClient.getInstance().login(getEmTeacherToken(), getEmTeacherToken(), new EMCallBack() {//回调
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
