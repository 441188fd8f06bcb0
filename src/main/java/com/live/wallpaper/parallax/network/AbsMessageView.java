package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsMessageView extends View{

    public static final long time=1000*60*60*24*2;
    public static final int RED_MESSAGE=246060;
    public Paint mPaint;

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
        initParams();
    }

    public abstract void changeMessage();

    @Override
    public void setVisibility(int visibility) {
        if(visibility==VISIBLE){
            changeMessage();
        }else {
            if(!handler.hasMessages(RED_MESSAGE)){
                Message message=handler.obtainMessage(RED_MESSAGE);
                handler.sendMessageDelayed(message,time);
            }
        }
        super.setVisibility(visibility);
    }
}
