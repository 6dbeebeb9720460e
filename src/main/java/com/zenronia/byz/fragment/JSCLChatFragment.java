/*
 * Empty support fragment with no view or behaviour of its own.
 */
package com.zenronia.byz.fragment;

import android.support.v4.app.Fragment;

public class JSCLChatFragment extends Fragment {

}
