// Stand-in for RongCloud's IMKit: the conversation screen's fragment, an empty pane where the kit would show the messages.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty pane, where IMKit's fragment shows the messages and sends new ones.
        return new FrameLayout(inflater.getContext());
    }
}
