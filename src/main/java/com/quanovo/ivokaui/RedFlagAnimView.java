/*
 * Shows an assistant animation of a center image between left and right wake-up images, driven by
 * a state machine over IvokaAnimState. toIdle, toListening and toSpeak only store a request in
 * nextState. A runnable on the main looper ticks every 40 ms while the view is attached: it
 * applies a pending request through changeAnim, and it queues the looping state once a start
 * animation reaches its last frame. Whenever the center animation is on its last frame, it reports
 * that state to the optional callback.
 */
package com.quanovo.ivokaui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanovo.qgspeech.R;

import org.jetbrains.annotations.Nullable;

public class RedFlagAnimView extends LinearLayout {
    private static final String TAG = "RedFlagAnimView";
    /**
     * Tick period of the update loop, 25 checks per second; requests and animation ends take
     * effect on the next tick, so up to 40 ms after they happen.
     */
    private static final long REFRESH_INTERVAL_MS = 40;
    private ImageView imageView;
    private ImageView wakeup_left;
    private ImageView wakeup_right;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * currentState is the state whose animation is on screen; nextState is a pending request, null
     * when there is none.
     */
    private IvokaAnimState currentState = IvokaAnimState.NORMAL_IDLE;
    private IvokaAnimState nextState = null;
    private AnimationDrawable currentImageDrawable;
    private AnimationDrawable currentLeftDrawable;
    private AnimationDrawable currentRightDrawable;
    private IvokaAnimStateCallback callback;

    /**
     * Side set by the most recent toListening call; null until then, and read only when
     * LISTEN_START is entered.
     */
    private MicDirection micDirection;
    public enum MicDirection{
        FR_LEFT,
        FR_RIGHT,
        NONE

    }


    public RedFlagAnimView(Context context) {
        super(context);
        init(context);
    }

    public RedFlagAnimView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedFlagAnimView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the field initializers, so mHandler and mUpdateRunnable already exist. toIdle
     * only queues NORMAL_IDLE_START, so nothing is drawn until the first posted tick calls
     * changeAnim.
     */
    private void init(Context context) {
        Log.i(TAG, "init");
        View root = LayoutInflater.from(context).inflate(R.layout.layout_redflag, this, true);
        imageView = root.findViewById(R.id.redflag_center);
        wakeup_left = root.findViewById(R.id.redflag_left);
        wakeup_right = root.findViewById(R.id.redflag_right);
        toIdle();
       mHandler.post(mUpdateRunnable);
    }

    /**
     * Treats an animation as finished when the frame it is showing is the same Drawable object as
     * its last frame. It stays true for as long as that frame is on screen. A null animation gives
     * false, so nothing fires before changeAnim has set a drawable.
     */
    private boolean animFinish(AnimationDrawable anim) {
        if(anim==null) return false;
        int index = anim.getNumberOfFrames() - 1;
        Drawable currentFrame = anim.getFrame(index);
        Drawable current = anim.getCurrent();
        if (currentFrame == current) return true;
        return false;
    }

    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {

            // While a request is pending, the end-of-animation checks are skipped and the request
            // is applied below.
            if(nextState==null){

                if(currentState==IvokaAnimState.NORMAL_IDLE_START){
                    //待机待机待机
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.NORMAL_IDLE_START);
                        }
                        // changeAnim applies this later in the same tick.
                        nextState = IvokaAnimState.NORMAL_IDLE;
                    }

                }else if(currentState==IvokaAnimState.NORMAL_IDLE){
                    // Looping states queue nothing, so this callback fires on every tick that
                    // finds the last frame showing; a last frame held for 100 ms is seen by two or
                    // three 40 ms ticks.
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.NORMAL_IDLE);
                        }
                    }

                }else if(currentState==IvokaAnimState.LISTEN_START){
                    //收音
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.LISTEN_START);
                        }
                        nextState = IvokaAnimState.LISTENING;
                    }
                }else if(currentState==IvokaAnimState.LISTENING){
                    //收音中
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.LISTENING);
                        }
                    }
                }else if(currentState==IvokaAnimState.SPEAK_START){
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.SPEAK_START);
                        }
                        nextState = IvokaAnimState.SPEAKING;
                    }
                }else if(currentState==IvokaAnimState.SPEAKING){
                    if(animFinish(currentImageDrawable)){
                        if(null != callback){
                            callback.onStateChange(IvokaAnimState.SPEAKING);
                        }
                    }
                }
            }
            if(nextState!=null){
                changeAnim();
            }
            // Reposts, including after a switch, only while the view is attached; a detached view
            // stops the loop and onAttachedToWindow starts it again.
            if(isAttachedToWindow()){
                mHandler.postDelayed(mUpdateRunnable, REFRESH_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps only one copy of the loop queued, even if init's post or an earlier
        // tick is still waiting.
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.post(mUpdateRunnable);
    }

    private void changeAnim(){

        Log.i(TAG, "====IVOKA "+ "chengeAnim "+ " ：" +
                " currentState："+currentState+
                " nextState："+nextState);
        // Entering a *_START state queues nothing: the update loop moves on to the looping state
        // once animFinish sees the start animation's last frame.
        if(nextState==IvokaAnimState.NORMAL_IDLE_START){
            //开始待机
            imageView.setImageResource(R.drawable.anim_idle_start);
            // The cast requires each of these resources to be an animation list; start() plays the
            // drawable just set on the view.
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();
            // Idle has no side animation, so both side images go back to their still frames.
            stopLeftAnim();
            stopRightAnim();
            currentState = IvokaAnimState.NORMAL_IDLE_START;
            nextState = null;
        }else if(nextState==IvokaAnimState.NORMAL_IDLE){
            //待机
            imageView.setImageResource(R.drawable.anim_idle);
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();
            stopLeftAnim();
            stopRightAnim();
            currentState = IvokaAnimState.NORMAL_IDLE;
            nextState = null;
        }else if(nextState==IvokaAnimState.LISTEN_START){
            //开始收音
            imageView.setImageResource(R.drawable.anim_listen_start);
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();

            // Only the side named by micDirection animates and the other is reset; with NONE or
            // null, neither side image changes here.
            if(micDirection== MicDirection.FR_LEFT){
                stopRightAnim();
                wakeup_left.setImageResource(R.drawable.anim_wakeup_left);
                currentLeftDrawable = (AnimationDrawable) wakeup_left.getDrawable();
                currentLeftDrawable.start();
            }
            if(micDirection== MicDirection.FR_RIGHT){
                stopLeftAnim();
                wakeup_right.setImageResource(R.drawable.anim_wakeup_right);
                currentRightDrawable = (AnimationDrawable) wakeup_right.getDrawable();
                currentRightDrawable.start();
            }

            currentState = IvokaAnimState.LISTEN_START;
            nextState = null;
        }else if(nextState==IvokaAnimState.LISTENING){
            //收音中

            imageView.setImageResource(R.drawable.anim_listen);
            // The side animation started in LISTEN_START keeps running through listening.
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();
            currentState = IvokaAnimState.LISTENING;
            nextState = null;
        }else if(nextState==IvokaAnimState.SPEAK_START){
            //开始说话
            imageView.setImageResource(R.drawable.anim_speak_start);
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();
            stopLeftAnim();
            stopRightAnim();
            currentState = IvokaAnimState.SPEAK_START;
            nextState = null;
        }else if(nextState==IvokaAnimState.SPEAKING){
            //说话中
            imageView.setImageResource(R.drawable.anim_speak);
            currentImageDrawable = (AnimationDrawable) imageView.getDrawable();
            currentImageDrawable.start();
            stopLeftAnim();
            stopRightAnim();
            currentState = IvokaAnimState.SPEAKING;
            nextState = null;
        }

    }

    private void stopLeftAnim(){
        if(currentLeftDrawable!=null){
            currentLeftDrawable.stop();
        }
        // The still image replaces the animation in the view, whether or not one was running.
        wakeup_left.setImageResource(R.drawable.wakeup_left_122);
    }private void stopRightAnim(){
        if(currentRightDrawable !=null){
            currentRightDrawable.stop();
        }
        wakeup_right.setImageResource(R.drawable.wakeup_right_121);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's result is replaced regardless of the measure specs: width is the sum of the
        // three still images' intrinsic widths and height is the center's. For example, 100 px
        // sides and a 300 px center give 500 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable defaultImg = getContext().getDrawable(R.drawable.state_idle_start_011);
        Drawable leftImage = getContext().getDrawable(R.drawable.wakeup_left_122);
        Drawable rightImage = getContext().getDrawable(R.drawable.wakeup_right_121);
        int width = leftImage.getIntrinsicWidth() + defaultImg.getIntrinsicWidth() + rightImage.getIntrinsicWidth() ;
        int height = defaultImg.getIntrinsicHeight();
        setMeasuredDimension(width, height);
    }

    public void toListening(MicDirection micPosition) {
        // Stored even when the request below is ignored, so it applies the next time LISTEN_START
        // is entered.
        this.micDirection=micPosition;

        Log.i(TAG, "====IVOKA "+ " toListening "+ " ：" +
                " currentState："+currentState+
                " nextState："+nextState+
                " micPosition："+micPosition);
        // Ignored in LISTEN_START and LISTENING. The check reads currentState, not the pending
        // request, so it can replace a request from toIdle or toSpeak that has not yet been
        // applied.
        if(currentState== IvokaAnimState.NORMAL_IDLE ||
                currentState== IvokaAnimState.NORMAL_IDLE_START||
                currentState== IvokaAnimState.SPEAK_START||
                currentState== IvokaAnimState.SPEAKING
        ){
            nextState = IvokaAnimState.LISTEN_START;
        }
    }

    public void toSpeak() {
        Log.d(TAG, "toSpeak() called");
        // The check reads the state on screen, so between two ticks the last accepted request
        // wins.
        if (currentState == IvokaAnimState.NORMAL_IDLE ||
                currentState == IvokaAnimState.NORMAL_IDLE_START ||
                currentState == IvokaAnimState.LISTENING ||
                currentState == IvokaAnimState.LISTEN_START) {
            // Ignored in the speaking states.
            nextState = IvokaAnimState.SPEAK_START;
        }
    }

    public void toIdle() {
        Log.i(TAG, "====IVOKA "+ " toIdle "+ " ：" +
                " currentState："+currentState+
                " nextState："+nextState);
        // Accepted from every state, so calling it while idle restarts the idle start animation on
        // the next tick.
        nextState = IvokaAnimState.NORMAL_IDLE_START;
    }

    public void setIvokaStateCallback(IvokaAnimStateCallback callback) {
        this.callback = callback;
    }

    public IvokaAnimState getViewState() {
        // A pending request is reported as if it were already showing, although the screen changes
        // only on the next tick.
        if (nextState != null) {
            return nextState;
        } else {
            return currentState;
        }
    }
}
