package com.zendario.kaoxuebang.iview.fragment.chat;

import com.hyphenate.easeui.ui.EaseContactListFragment;

/**
 * contact list
 */
public class ContactListFragment extends EaseContactListFragment {

}
