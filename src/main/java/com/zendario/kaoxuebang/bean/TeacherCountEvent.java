package com.zendario.kaoxuebang.bean;

/** Posted when the brother's unread chat count may have changed. */
public class TeacherCountEvent {
}
