/*
 * Turns touch drags, flings and programmatic scrolls into a stream of pixel distances for a
 * ScrollingListener. Drags are reported directly from ACTION_MOVE. Flings and startScrolling drive
 * an android Scroller, which a Handler polls message by message, passing each step's change to
 * onScroll2. When a scroll-message run finishes, or a touch ends without a fling, onJustify is
 * called. A justify-message run then keeps polling until the scroller stops, and onScrollFinished
 * fires. The scrollStarted flag pairs onScrollStarted with a single onScrollFinished.
 */
package com.norbevik.norbevik.ui.custom.date;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
            scrollY = 0 ;
            // Velocity is negated, and the handler reports previous minus current Y. A downward
            // fling therefore yields positive distances, the same sign a downward drag produces in
            // handleTouch.
            scroller.fling(0, scrollY, 0, (int) -velocityY, 0, 0, -2147483647, 2147483647);
            scheduleMessage(0);
            return true;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
            return true;
        }
    };

    private final int scrollMessage = 0;

    private final int justifyMessage = 1;

    private GestureDetector gestureDetector;

    private ScrollingListener listener;

    private Context context;

    private Scroller scroller;

    private int scrollY;

    private float lastTouchY;

    private boolean scrollStarted;

    /**
     * Each message polls the scroller once and re-posts itself with the same what value until the
     * scroller is finished. When it finishes, the what value decides whether justification starts
     * or the scroll ends.
     */
    private Handler animationHandler = new Handler() {
        public void handleMessage(Message message) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = scrollY - currY;
            scrollY = currY;
            if (delta != 0) {
                listener.onScroll2(delta);
            }

            // Both values are ints, so this fires once the scroller has reached its final Y.
            // Marking it finished lets the check below end the loop.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                @SuppressWarnings("unused")
                int newY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                animationHandler.sendEmptyMessage(message.what);
            } else if (message.what == scrollMessage) {
                startJustify();
            } else {
                notifyScrollFinished();
            }
        }
    };

    public WheelScroller(Context context, ScrollingListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Clearing both message types first keeps only one polling loop running at a time.
     */
    private void scheduleMessage(int messageType) {
        clearMessages();
        animationHandler.sendEmptyMessage(messageType);
    }

    private void clearMessages() {
        animationHandler.removeMessages(scrollMessage);
        animationHandler.removeMessages(justifyMessage);
    }

    private void startJustify() {
        listener.onJustify();
        scheduleMessage(justifyMessage);
    }

    private void notifyScrollStarted() {
        if (!scrollStarted) {
            scrollStarted = true;
            listener.onScrollStarted();
        }
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    /**
     * direction is the total scroll distance in pixels, and apeedTime is the duration in ms, with
     * 0 meaning 400. Reported steps are previous minus current, so direction 100 delivers
     * onScroll2 distances that sum to -100.
     */
    public void startScrolling(int direction, int apeedTime) {
        scroller.forceFinished(true);

        scrollY = 0;
        int delta = direction;

        if (apeedTime == 0) {
            apeedTime = 400;
        }

        scroller.startScroll(0, 0, 0, delta, apeedTime);
        scheduleMessage(scrollMessage);
        notifyScrollStarted();
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                int distanceY = (int) (event.getY() - lastTouchY);
                if (distanceY != 0) {
                    notifyScrollStarted();
                    listener.onScroll2(distanceY);
                    lastTouchY = event.getY();
                }
                break;
        }
        // An ACTION_UP that the gesture detector didn't consume as a fling starts justification at
        // once. A fling reaches justification instead when its scroll messages finish.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            startJustify();
        }
        return true;
    }

    void notifyScrollFinished() {
        if (scrollStarted) {
            listener.onScrollFinished();
            scrollStarted = false;
        }
    }

    public interface ScrollingListener {
        void onScrollStarted();

        void onScroll2(int distance);

        void onScrollFinished();

        void onJustify();
    }

}
