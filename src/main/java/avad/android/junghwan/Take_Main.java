/*
 * Shows the main layout as a plain activity, the screen that the intro starts once its hold ends.
 */
package avad.android.junghwan;

import android.app.Activity;
import android.os.Bundle;

/**
 * Main screen that the intro hands over to; shows the main layout.
 */
public class Take_Main extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

}
