/*
 * Sets up a RecyclerView adapter over a list of message strings, with one holder type for sent
 * rows and one for received rows.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevik.norbevik.R;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {

    private List<String> messages;
    private Context context;

    public MessageListAdapter() {
        super();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public boolean isSendPosition(int pos) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the sent-message layout, and any other type inflates the received
        // one. getItemViewType returns 0 for every position, so every row gets the sent layout.
        if (viewType == 0) {
            SendMessageItemViewHolder holder = new SendMessageItemViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.view_send_message_item, parent, false));
            return holder;
        } else {
            ReceivedMessageItemViewHolder holder = new ReceivedMessageItemViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.view_receive_message_item, parent, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {

        } else if (isSendPosition(position)) {

        }
        if (holder instanceof SendMessageItemViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Both holder types only wrap the inflated row view and keep no references to child views.
     */
    public class SendMessageItemViewHolder extends RecyclerView.ViewHolder {
        public SendMessageItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ReceivedMessageItemViewHolder extends RecyclerView.ViewHolder {
        public ReceivedMessageItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
