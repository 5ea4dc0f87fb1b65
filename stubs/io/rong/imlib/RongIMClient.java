// Stand-in for RongCloud's IMLib: the connect and receive callbacks the kit answers.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Has no constants, so onError can never be given a code here.
     */
    public enum ErrorCode {
    }
}
