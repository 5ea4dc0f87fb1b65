// Stand-in for RongCloud's IMKit: the conversation list screen, a plain fragment that keeps the list's Uri.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class ConversationListFragment extends Fragment {
    private Uri uri;

    /**
     * The Uri is only kept; nothing is loaded or shown for it.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
