/*
 * Two Robolectric runs that print what happens rather than assert it. app takes the launcher
 * activity through its lifecycle and every banner and interstitial callback, with the runtime's
 * log echoed to standard output. control steps the complaint control through clicks and waits,
 * printing the tab width and panel state after each step. Both rely on launch, which
 * MainActivityTest also uses to build its activity.
 */
package md5be345345ab509e242d95f402aedadcfa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.utils.banner.BannerComplainView;
import com.appodeal.ads.utils.banner.b;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android starts it (app), and shows the banner complaint
 * control on a banner container (control). Run by the README's commands; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The activity that the manifest's launcher intent names, built for that intent. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager returns null when no launcher activity is declared, and getComponent
		// then throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity; passing the
		// intent lets the activity see the intent it was started with.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	@Test
	public void app() throws Exception {
		// Sends every log line, including the runtime's handler lines, to standard output, so they
		// are interleaved with the printed states.
		ShadowLog.stream = System.out;
		ActivityController<? extends Activity> controller = launch().create().start().resume();
		System.out.println(controller.get() + " resumed: " + controller.get().isResumed());
		BannerCallbacks banner = (BannerCallbacks) controller.get();
		banner.onBannerLoaded(50, true);
		banner.onBannerShown();
		banner.onBannerClicked();
		banner.onBannerFailedToLoad();
		InterstitialCallbacks interstitial = (InterstitialCallbacks) controller.get();
		interstitial.onInterstitialLoaded(false);
		interstitial.onInterstitialShown();
		interstitial.onInterstitialClicked();
		interstitial.onInterstitialClosed();
		interstitial.onInterstitialFailedToLoad();
		controller.pause().stop().destroy();
		System.out.println(controller.get() + " destroyed: " + controller.get().isDestroyed());
	}

	@Test
	public void control() throws Exception {
		Activity activity = launch().setup().get();
		FrameLayout banner = new FrameLayout(activity);
		activity.setContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50));
		BannerComplainView control = new BannerComplainView(activity, banner, new b(), 3, banner);
		banner.addView(control);
		show("on the banner", banner, null, 0);
		show("clicked", banner, control, 200);
		// The 1200 ms wait runs past the collapse, so the next click expands the tab again instead
		// of opening the panel.
		show("a second later", banner, null, 1200);
		show("clicked", banner, control, 200);
		// The second click, made while the tab is expanded, opens the panel.
		show("clicked again", banner, control, 200);
		show("send pressed", banner, panelButton(banner, 0), 0);
		show("close pressed", banner, panelButton(banner, 1), 0);
		// After close, the repeated clicks reopen the panel with send still disabled, since the
		// control remembers the complaint.
		show("clicked", banner, control, 200);
		show("clicked again", banner, control, 200);
	}

	private static Button panelButton(ViewGroup banner, int index) {
		// Banner child 1 is the panel; its child 0 is the button row, holding send at index 0 and
		// close at index 1.
		return (Button) ((ViewGroup) ((ViewGroup) banner.getChildAt(1)).getChildAt(0)).getChildAt(index);
	}

	/** Clicks the view given, waits, and prints the tab's width and the panel's send button. */
	private static void show(String step, ViewGroup banner, View click, long millis) {
		if (click != null)
			click.performClick();
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		// With fewer than two children there is no panel; otherwise its size and the send button's
		// label and state are printed.
		String panel = banner.getChildCount() < 2 ? "no panel" : "panel " + banner.getChildAt(1).getWidth() + "x"
				+ banner.getChildAt(1).getHeight() + " '" + panelButton(banner, 0).getText() + "' enabled: " + panelButton(banner, 0).isEnabled();
		// The tab width is that of the control's first child, the control being banner child 0.
		System.out.println(step + ": tab width " + ((ViewGroup) banner.getChildAt(0)).getChildAt(0).getWidth() + ", " + panel);
	}
}
