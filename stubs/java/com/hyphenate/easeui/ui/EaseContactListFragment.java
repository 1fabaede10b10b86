// Stand-in for the EaseUI library's EaseContactListFragment: contacts are not kept by the chat service.
package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;

public class EaseContactListFragment extends Fragment {
}
