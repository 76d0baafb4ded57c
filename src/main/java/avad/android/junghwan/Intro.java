/*
 * Plays a three-step splash animation in full-screen portrait, then hands over to Take_Main. Each
 * animation's end listener reveals the next view and starts its animation: scale on the title,
 * alpha on the text, translate on the path. When the last one ends, message 0 is posted with a
 * one-second delay, and the handler then closes this activity and opens the main screen.
 */
package avad.android.junghwan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Intro extends Activity {
	
	/**
	 * Paired by number with the views below: mAni1 runs on mLogo, mAni2 on mLogoText, mAni3 on
	 * mLogoPath.
	 */
	Animation mAni1, mAni2, mAni3;
	ImageView mLogo, mLogoText, mLogoPath;
	
	// Message 0 closes the intro and opens the main screen
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage( Message msg ) {
			if ( msg.what == 0 ) {
				// Finishing the intro takes it off the back stack, so Back from the main screen
				// does not return to the splash.
				finish();
				
				startActivity( new Intent( Intro.this, Take_Main.class ) );
				
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, or Android rejects the feature request.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                      WindowManager.LayoutParams.FLAG_FULLSCREEN );
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		setContentView(R.layout.intro);
		
		mLogo = findViewById( R.id.intro_title );
		mLogoText = findViewById( R.id.intro_text );
		mLogoPath = findViewById( R.id.intro_path );
		
		mAni1 = AnimationUtils.loadAnimation( this, R.anim.scale );
		mAni2 = AnimationUtils.loadAnimation( this, R.anim.alpha );
		mAni3 = AnimationUtils.loadAnimation( this, R.anim.translate );
		
		
		mLogo.startAnimation( mAni1 );
		
		mAni1.setAnimationListener( new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// The text is revealed only once the logo's scale has ended, so the three steps
				// play strictly one after another.
				mLogoText.setVisibility( View.VISIBLE );
				mLogoText.startAnimation( mAni2 );
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		mAni2.setAnimationListener( new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				mLogoPath.setVisibility( View.VISIBLE );
				mLogoPath.startAnimation( mAni3 );
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		mAni3.setAnimationListener( new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Holds the finished logo on screen for 1000 ms before the switch.
				mHandler.sendEmptyMessageDelayed( 0, 1000 );
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		
	}
	
	// Leaving the intro (Back, Home) drops the pending switch, so the main screen never opens
	// behind the user's back; returning after the intro has ended holds it one second again.
	@Override
	protected void onStop() {
		super.onStop();
		mHandler.removeMessages( 0 );
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-posts only once the chain is complete, since onStop removed the earlier message;
		// until then, mAni3's end listener posts it.
		if ( mAni3.hasEnded() ) {
			mHandler.sendEmptyMessageDelayed( 0, 1000 );
		}
	}

}
