/*
 * Checks the launch flow the manifest sets up, run under Robolectric with the main looper advanced
 * by hand. The launcher activity is the intro: it plays its animations, waits exactly 1000 ms,
 * then finishes and starts Take_Main. Each flow test first steps the looper until the animations
 * settle, so later idle times count from the end of the animations. Other tests check three more
 * cases. Leaving during the wait starts nothing, coming back from the background still hands over,
 * and a stray handler message is ignored.
 */
package avad.android.junghwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as the manifest joins it: the intro plays, then hands over to Take_Main.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/** Launches what the manifest names as launcher and runs the intro's three animations. */
	private static ActivityController<Intro> launchAndPlay() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		assertNotNull( launch );
		assertEquals( Intro.class.getName(), launch.getComponent().getClassName() );
		// setup() runs create, start, resume and the first layout, so the intro's views and
		// pending messages exist before the looper is stepped.
		ActivityController<Intro> controller = Robolectric.buildActivity( Intro.class, launch ).setup();
		View path = controller.get().findViewById( R.id.intro_path );
		// The loop stops once the path view is visible and has no animation attached. The cap of
		// 1000 steps of 10 ms limits it to 10 s of simulated time, so a stuck animation fails the
		// test instead of hanging it.
		for ( int frame = 0; frame < 1000 && ( path.getVisibility() != View.VISIBLE || path.getAnimation() != null ); frame++ ) {
			idle( 10 );
		}
		return controller;
	}

	/**
	 * Moves the paused main looper's clock forward, running every message due within that time.
	 */
	private static void idle(long millis) {
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( millis ) );
	}

	@Test
	public void start() {
		Intro intro = launchAndPlay().get();
		int flags = intro.getWindow().getAttributes().flags;
		assertTrue( ( flags & WindowManager.LayoutParams.FLAG_FULLSCREEN ) != 0 );
		assertTrue( ( flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ) != 0 );
		assertNull( intro.getActionBar() );
		assertEquals( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, intro.getRequestedOrientation() );
		assertEquals( View.VISIBLE, intro.findViewById( R.id.intro_text ).getVisibility() );
		assertEquals( View.VISIBLE, intro.findViewById( R.id.intro_path ).getVisibility() );
		assertFalse( intro.isFinishing() );
	}

	@Test
	public void handOver() {
		Intro intro = launchAndPlay().get();
		// The 980 + 20 ms split pins the hand-over to exactly 1000 ms after the animations end:
		// not before, and no later.
		idle( 980 );
		assertFalse( intro.isFinishing() );
		idle( 20 );
		assertTrue( intro.isFinishing() );
		Intent started = shadowOf( intro ).getNextStartedActivity();
		assertEquals( Take_Main.class.getName(), started.getComponent().getClassName() );

		Take_Main main = Robolectric.buildActivity( Take_Main.class, started ).setup().get();
		ViewGroup content = main.findViewById( android.R.id.content );
		View root = content.getChildAt( 0 );
		assertTrue( root instanceof LinearLayout && ( (LinearLayout) root ).getChildCount() == 0 );
		assertTrue( main.getActionBar().isShowing() );
		int[] at = new int[2];
		content.getLocationInWindow( at );
		// The content view must start at or below the action bar's height, so the bar takes its
		// own space instead of covering the layout.
		assertTrue( main.getActionBar().getHeight() > 0 && at[1] >= main.getActionBar().getHeight() );
	}

	@Test
	public void leavingDuringHoldOpensNothingUntilReturn() {
		ActivityController<Intro> back = launchAndPlay();
		back.get().onBackPressed();
		back.pause().stop().destroy();
		idle( 2000 );
		assertNull( shadowOf( back.get() ).getNextStartedActivity() );

		ActivityController<Intro> home = launchAndPlay();
		home.pause().stop();
		idle( 2000 );
		assertNull( shadowOf( home.get() ).getNextStartedActivity() );
		// The 2000 ms spent stopped did not trigger the hand-over, yet within 1000 ms of resuming
		// it happens.
		home.restart().resume();
		idle( 1000 );
		assertEquals( Take_Main.class.getName(), shadowOf( home.get() ).getNextStartedActivity().getComponent().getClassName() );
	}

	@Test
	public void otherMessageLeavesIntroOpen() {
		Intro intro = Robolectric.buildActivity( Intro.class ).setup().get();
		// A message whose what is 1 must leave the intro open and start nothing.
		intro.mHandler.sendEmptyMessage( 1 );
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( intro.isFinishing() );
		assertNull( shadowOf( intro ).getNextStartedActivity() );
	}
}
