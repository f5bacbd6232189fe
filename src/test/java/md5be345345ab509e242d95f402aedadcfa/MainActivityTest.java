/*
 * Checks, through the log lines the runtime writes under its tag, that the launcher activity's
 * lifecycle steps and ad callbacks each reach the managed handler registered for them, with the
 * arguments given. It also checks that the activity's reference list keeps objects alive until
 * cleared. Each test builds the activity through Start.launch and clears the log after setup where
 * only later calls are compared.
 */
package md5be345345ab509e242d95f402aedadcfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Asserts what reached the managed side since the last clear; registration shows once a run. */
	private static void assertHandled(String... calls) {
		// Each expected call is prefixed with the managed type name, and the lists are compared in
		// order, so an extra, missing or reordered handler call fails the test.
		assertEquals(Arrays.stream(calls).map(call -> "App10.Droid.MainActivity, Reskin.Soundboard.Droid " + call).collect(Collectors.toList()),
				ShadowLog.getLogsForTag(mono.android.Runtime.TAG).stream().map(item -> item.msg)
						.filter(message -> !message.startsWith("register")).collect(Collectors.toList()));
	}

	@Test
	public void startActivatesThePeerAndReachesCreateStartAndResume() throws Exception {
		Bundle saved = new Bundle();
		saved.putString("sound", "horn");
		// The same bundle object goes to create, so the create handler's logged argument matches
		// its toString.
		Activity activity = Start.launch().create(saved).start().resume().get();

		assertTrue(activity instanceof MainActivity && activity.isResumed());
		// Activation is logged first, with an empty signature and no parameters.
		assertHandled("activated for " + MainActivity.class.getName() + " () []",
				"GetOnCreate_Landroid_os_Bundle_Handler [" + saved + "]", "GetOnStartHandler []", "GetOnResumeHandler []");
	}

	@Test
	public void stopAndDestroyReachTheirHandlers() throws Exception {
		ActivityController<? extends Activity> controller = Start.launch().setup();
		// Clearing after setup drops the create, start and resume lines; pause is expected to log
		// nothing of its own.
		ShadowLog.clear();
		controller.pause().stop().destroy();

		assertTrue(controller.get().isDestroyed());
		assertHandled("GetOnStopHandler []", "GetOnDestroyHandler []");
	}

	@Test
	public void bannerCallbacksReachTheirHandlersWithTheirValues() throws Exception {
		BannerCallbacks banner = (BannerCallbacks) Start.launch().setup().get();
		ShadowLog.clear();
		// The handler names carry the argument types, and the values appear in order in the logged
		// argument list.
		banner.onBannerLoaded(90, true);
		banner.onBannerShown();
		banner.onBannerClicked();
		banner.onBannerFailedToLoad();

		assertHandled("GetOnBannerLoaded_IZHandler [90, true]", "GetOnBannerShownHandler []", "GetOnBannerClickedHandler []",
				"GetOnBannerFailedToLoadHandler []");
	}

	@Test
	public void interstitialCallbacksReachTheirHandlers() throws Exception {
		InterstitialCallbacks interstitial = (InterstitialCallbacks) Start.launch().setup().get();
		ShadowLog.clear();
		interstitial.onInterstitialLoaded(false);
		interstitial.onInterstitialShown();
		interstitial.onInterstitialClicked();
		interstitial.onInterstitialClosed();
		interstitial.onInterstitialFailedToLoad();

		assertHandled("GetOnInterstitialLoaded_ZHandler [false]", "GetOnInterstitialShownHandler []", "GetOnInterstitialClickedHandler []",
				"GetOnInterstitialClosedHandler []", "GetOnInterstitialFailedToLoadHandler []");
	}

	@Test
	public void referencesAreHeldUntilClearedAndAClearFirstDoesNothing() throws Exception {
		MainActivity activity = (MainActivity) Start.launch().get();
		// A clear on an empty list must not throw.
		activity.monodroidClearReferences();
		Object reference = new Object();
		WeakReference<Object> held = new WeakReference<>(reference);
		// Once added, the object stays reachable through the activity, so a collection cannot
		// clear the weak reference.
		activity.monodroidAddReference(reference);
		reference = null;
		System.gc();
		assertNotNull(held.get());

		activity.monodroidClearReferences();
		// System.gc is only a request, so it is repeated up to ten times until the released object
		// is collected.
		for (int i = 0; i < 10 && held.get() != null; i++)
			System.gc();
		assertNull(held.get());
	}
}
