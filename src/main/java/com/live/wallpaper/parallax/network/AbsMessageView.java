/*
 * Base view that, once hidden, shows itself again after two days and refreshes its content through
 * changeMessage each time it is made visible. Hiding posts a delayed message to handler, and the
 * handler sets the view visible, which runs changeMessage before the real visibility change.
 * Detaching removes the pending message and remembers that it existed, and reattaching posts it
 * again with the full delay, so the two-day wait starts over.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsMessageView extends View{

    /**
     * Two days in milliseconds: 1000*60*60*24*2 = 172,800,000.
     */
    public static final long time=1000*60*60*24*2;
    public static final int RED_MESSAGE=246060;
    public Paint mPaint;

    /**
     * A Handler built with no Looper argument is bound to the thread that constructs the view, so
     * the message is handled on that thread.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==RED_MESSAGE){
                AbsMessageView.this.setVisibility(VISIBLE);
            }
        }
    };

    public AbsMessageView( Context context) {
        super(context);
        init();
    }

    public AbsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public abstract void initParams();

    private void init(){
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        // Called from the base constructor before a subclass's own field initializers run, so
        // those initializers can overwrite values set here.
        initParams();
    }

    public abstract void changeMessage();

    @Override
    public void setVisibility(int visibility) {
        if(visibility==VISIBLE){
            // Runs before super.setVisibility, so the content is updated before the view shows;
            // showing leaves any pending message in place.
            changeMessage();
        }else {
            // Hiding while a message is already pending keeps the earlier deadline instead of
            // pushing it back.
            if(!handler.hasMessages(RED_MESSAGE)){
                Message message=handler.obtainMessage(RED_MESSAGE);
                handler.sendMessageDelayed(message,time);
            }
        }
        super.setVisibility(visibility);
    }

    // Set when detaching dropped the pending message of a hidden view.
    public boolean messageDropped;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (messageDropped) {
            messageDropped = false;
            handler.sendEmptyMessageDelayed(RED_MESSAGE, time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending message would keep this view and its screen alive after the screen closes.
        messageDropped = handler.hasMessages(RED_MESSAGE);
        handler.removeMessages(RED_MESSAGE);
        super.onDetachedFromWindow();
    }
}
