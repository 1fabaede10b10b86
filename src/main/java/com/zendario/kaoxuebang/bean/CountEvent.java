package com.zendario.kaoxuebang.bean;

/**
 * Posted when the student's unread chat count may have changed. The count given is not kept:
 * subscribers read the current total from the chat service.
 */
public class CountEvent {
    public CountEvent(int count) {
    }
}
