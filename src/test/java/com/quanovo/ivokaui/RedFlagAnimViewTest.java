/*
 * Drives RedFlagAnimView under Robolectric and moves the main looper's fake clock forward to step
 * through its animation states. setUp attaches the view to a real activity and collects every
 * state the callback reports as ended. The shared check expects each state's start drawable in the
 * centre image shortly after a request, then the loop state and its loop drawable 400 ms later.
 * The tests cover the idle, listen and speak transitions, a view that stays still while detached,
 * repeated requests that do not restart a state, and the measured size.
 */
package com.quanovo.ivokaui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quanovo.qgspeech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RedFlagAnimViewTest {
    private Activity activity;
    private RedFlagAnimView view;
    private final List<IvokaAnimState> ended = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RedFlagAnimView(activity);
        // ended::add keeps every finished state in order; assertStartThenLoop only checks that the
        // start state is among them.
        view.setIvokaStateCallback(ended::add);
        // Attached only after the callback is set, so the callback is in place before any state
        // plays.
        activity.setContentView(view);
    }

    private void idle(long ms) {
        // idleFor advances the fake clock and runs every message that falls due, which is what
        // moves the animation on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Drawable image(int id) {
        return ((ImageView) view.findViewById(id)).getDrawable();
    }

    private int resId(int id) {
        // Compares the shown drawables by the resource they were created from.
        return shadowOf(image(id)).getCreatedFromResId();
    }

    /** One tick shows the start animation; once it ends, the callback is told and the loop shows. */
    private void assertStartThenLoop(IvokaAnimState start, int startAnim, IvokaAnimState loop, int loopAnim) {
        // The short wait lets the start state show; the 400 ms wait below outlasts the start
        // animation, so its end is reported and the loop begins.
        idle(40);
        assertEquals(start, view.getViewState());
        assertEquals(startAnim, resId(R.id.redflag_center));
        idle(400);
        assertEquals(loop, view.getViewState());
        assertEquals(loopAnim, resId(R.id.redflag_center));
        assertTrue(ended.contains(start));
    }

    @Test
    public void playsEachStartAnimationThenItsLoop() {
        assertStartThenLoop(IvokaAnimState.NORMAL_IDLE_START, R.drawable.anim_idle_start,
                IvokaAnimState.NORMAL_IDLE, R.drawable.anim_idle);

        // Listening from the left mic animates the left side image, while the right side keeps a
        // still drawable.
        view.toListening(RedFlagAnimView.MicDirection.FR_LEFT);
        assertStartThenLoop(IvokaAnimState.LISTEN_START, R.drawable.anim_listen_start,
                IvokaAnimState.LISTENING, R.drawable.anim_listen);
        assertTrue(((AnimationDrawable) image(R.id.redflag_left)).isRunning());
        assertEquals(R.drawable.wakeup_right_121, resId(R.id.redflag_right));

        view.toSpeak();
        assertStartThenLoop(IvokaAnimState.SPEAK_START, R.drawable.anim_speak_start,
                IvokaAnimState.SPEAKING, R.drawable.anim_speak);
        // While speaking, both side images show still drawables.
        assertEquals(R.drawable.wakeup_left_122, resId(R.id.redflag_left));
        assertEquals(R.drawable.wakeup_right_121, resId(R.id.redflag_right));

        view.toIdle();
        assertStartThenLoop(IvokaAnimState.NORMAL_IDLE_START, R.drawable.anim_idle_start,
                IvokaAnimState.NORMAL_IDLE, R.drawable.anim_idle);
    }

    @Test
    public void detachStopsTheLoopAndAttachStartsIt() {
        idle(400);
        // After the view is detached, toSpeak plus 400 ms still leaves the idle loop showing, so
        // nothing advances until the view is reattached below.
        activity.setContentView(new View(activity));
        idle(40);
        view.toSpeak();
        idle(400);
        assertEquals(R.drawable.anim_idle, resId(R.id.redflag_center));
        activity.setContentView(view);
        assertStartThenLoop(IvokaAnimState.SPEAK_START, R.drawable.anim_speak_start,
                IvokaAnimState.SPEAKING, R.drawable.anim_speak);
    }

    @Test
    public void repeatedRequestsQueuedStateAndSize() {
        idle(400);
        view.toListening(RedFlagAnimView.MicDirection.FR_RIGHT);
        // The request sets LISTEN_START at once; a second request after the loop has begun leaves
        // LISTENING instead of replaying the start.
        assertEquals(IvokaAnimState.LISTEN_START, view.getViewState());
        idle(400);
        view.toListening(RedFlagAnimView.MicDirection.FR_RIGHT);
        assertEquals(IvokaAnimState.LISTENING, view.getViewState());
        view.toSpeak();
        idle(400);
        view.toSpeak();
        assertEquals(IvokaAnimState.SPEAKING, view.getViewState());

        // Measured with no limits, the width is the sum of the three images' intrinsic widths and
        // the height is the centre image's, sized here by the first idle start frame.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Drawable centre = activity.getDrawable(R.drawable.state_idle_start_011);
        assertEquals(activity.getDrawable(R.drawable.wakeup_left_122).getIntrinsicWidth()
                + centre.getIntrinsicWidth()
                + activity.getDrawable(R.drawable.wakeup_right_121).getIntrinsicWidth(), view.getMeasuredWidth());
        assertEquals(centre.getIntrinsicHeight(), view.getMeasuredHeight());
    }
}
