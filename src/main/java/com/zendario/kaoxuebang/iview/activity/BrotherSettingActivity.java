package com.zendario.kaoxuebang.iview.activity;

/**
 * The brother side's settings: the same page as the student side's, whose log-out also ends the
 * brother role.
 */
public class BrotherSettingActivity extends SettingActivity {
}
