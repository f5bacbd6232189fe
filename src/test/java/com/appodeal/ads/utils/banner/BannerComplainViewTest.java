/*
 * Drives the banner complaint control under Robolectric on a 50-pixel-high FrameLayout in a real
 * activity. It checks, through the control's child views and the layout params it sets, how it
 * lays itself out for each parent kind, ad type and density. It also checks how clicks expand and
 * collapse its tab and open a complaint panel, and how restoreState and bind reset it. Each test
 * waits on the main looper with idle so that animations and delayed steps run to a known point.
 * The waits add up, so each idle continues from where the last one stopped.
 */
package com.appodeal.ads.utils.banner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerComplainViewTest {

	private Context context;
	private FrameLayout banner;

	@Before
	public void showBanner() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = activity;
		banner = new FrameLayout(activity);
		// The 50-pixel height is what the panel test later expects the panel to copy.
		activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
		// idle(0) runs only the work already due, so setup work does not fall into the first timed
		// wait.
		idle(0);
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private BannerComplainView control() {
		// The banner serves as both the anchor and the parent; ad type 3 is the case whose
		// default-density icons the padding test checks as 35x50 and 25x50.
		BannerComplainView view = new BannerComplainView(context, banner, new b(), 3, banner);
		banner.addView(view);
		return view;
	}

	/** Clicks to expand, then clicks again: the panel that this opens on the parent. */
	private static g openPanel(BannerComplainView view, ViewGroup parent) {
		view.performClick();
		// The wait lets the expand finish, since only a click made while expanded opens the panel;
		// the panel is appended last on the parent, so the cast fails if the second click did
		// anything else.
		idle(200);
		view.performClick();
		return (g) parent.getChildAt(parent.getChildCount() - 1);
	}

	@Test
	public void layoutParamsFollowTheParentKind() {
		// The control sets its own layout params in the constructor, of the class that matches the
		// parent's kind, so they can be cast before it is added anywhere; a null anchor is
		// accepted here.
		RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) new BannerComplainView(context, null, new b(), 3, new RelativeLayout(context)).getLayoutParams();
		FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) control().getLayoutParams();
		LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) new BannerComplainView(context, null, new b(), 3, new LinearLayout(context)).getLayoutParams();

		assertEquals(RelativeLayout.TRUE, relative.getRule(RelativeLayout.CENTER_VERTICAL));
		assertEquals(Gravity.CENTER_VERTICAL, frame.gravity);
		assertEquals(asList(0f, Gravity.CENTER_VERTICAL), asList(linear.weight, linear.gravity));
		// Every parent kind gets wrap_content both ways, no left margin and 2 pixels on the other
		// three sides.
		for (ViewGroup.MarginLayoutParams params : asList(relative, frame, linear))
			assertEquals(asList(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 2, 2, 2), asList(params.width, params.height, params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));
	}

	@Test
	public void paddingElevationAndIconsFollowTheAdTypeAndDensity() {
		BannerComplainView view = control();
		assertEquals(asList(35, 50, 25, 50), asList(view.getChildAt(0).getBackground().getIntrinsicWidth(), view.getChildAt(0).getBackground().getIntrinsicHeight(),
				view.getChildAt(1).getBackground().getIntrinsicWidth(), view.getChildAt(1).getBackground().getIntrinsicHeight()));

		// xhdpi has density 2, so each expected pixel value is twice its dp size: the 20-pixel
		// right padding for type 3 is 10 dp.
		RuntimeEnvironment.setQualifiers("xhdpi");
		// ad type, vertical padding, right padding, icon height, tab width, elevation
		int[][] cases = {{3, 2, 20, 60, 30, 100}, {4, 2, 20, 30, 15, 100}, {256, 2, 20, 60, 30, 100}, {512, 20, 40, 50, 25, 0}, {7, 0, 0, 0, 0, 100}};
		for (int[] expected : cases) {
			// Built on the application context so the new qualifiers take effect; child 0 is the
			// tab, hidden and of width 0 until expanded, and child 1 the side icon.
			view = new BannerComplainView(RuntimeEnvironment.getApplication(), null, new b(), expected[0], banner);
			View hidden = view.getChildAt(0);
			View side = view.getChildAt(1);
			// Type 4 halves the type 3 icon sizes, type 512 takes larger padding and no elevation,
			// and an unlisted type such as 7 gets zero padding and zero-size icons yet keeps the
			// elevation.
			assertEquals("ad type " + expected[0], asList(0, expected[1], expected[2], expected[1], expected[5], 0, expected[3], View.GONE, expected[4], expected[3]),
					asList(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom(), (int) view.getElevation(),
							hidden.getLayoutParams().width, hidden.getLayoutParams().height, hidden.getVisibility(), side.getLayoutParams().width, side.getLayoutParams().height));
		}
	}

	@Test
	public void aClickExpandsTheTabThatCollapsesASecondLater() {
		BannerComplainView view = control();
		View hidden = view.getChildAt(0);
		view.performClick();
		assertEquals(View.VISIBLE, hidden.getVisibility());
		idle(200);
		// By 200 ms the expand has reached its full 21 pixels, and the tab holds that width
		// through 900 ms.
		assertEquals(21, hidden.getLayoutParams().width);
		idle(700);
		assertEquals(21, hidden.getLayoutParams().width);
		idle(500);
		// By 1400 ms the collapse has shrunk the tab to 0 and then hidden it.
		assertEquals(0, hidden.getLayoutParams().width);
		assertEquals(View.GONE, hidden.getVisibility());
	}

	@Test
	public void aClickWhileExpandedOpensThePanelThatRemembersTheComplaint() {
		BannerComplainView view = control();
		View hidden = view.getChildAt(0);
		g panel = openPanel(view, banner);
		// The panel fills the banner's width and takes its 50-pixel height.
		assertEquals(asList(ViewGroup.LayoutParams.MATCH_PARENT, 50), asList(panel.getLayoutParams().width, panel.getLayoutParams().height));
		idle(200);
		// Opening the panel does not stop the tab from collapsing.
		assertEquals(View.GONE, hidden.getVisibility());

		view.performClick();
		assertEquals(View.GONE, hidden.getVisibility());
		// While the panel is open, a click neither expands the tab nor adds a second panel: the
		// banner still holds only the control and one panel.
		assertEquals(2, banner.getChildCount());

		assertTrue(panel.sendButton.isEnabled());
		panel.sendButton.performClick();
		assertFalse(panel.sendButton.isEnabled());
		panel.closeButton.performClick();
		assertNull(panel.getParent());

		// A new panel opens with send already disabled, so the control kept the complaint from the
		// last one.
		assertFalse(openPanel(view, banner).sendButton.isEnabled());
	}

	@Test
	public void restoreStateUndoesWhatIsOpen() {
		BannerComplainView view = control();
		View hidden = view.getChildAt(0);
		// With nothing open, restoreState leaves the tab hidden and adds or removes nothing.
		view.restoreState();
		idle(200);
		assertEquals(asList(View.GONE, 1), asList(hidden.getVisibility(), banner.getChildCount()));

		view.performClick();
		idle(200);
		// On an expanded tab, restoreState collapses it back to width 0 and hides it.
		view.restoreState();
		idle(200);
		assertEquals(asList(View.GONE, 0), asList(hidden.getVisibility(), hidden.getLayoutParams().width));

		openPanel(view, banner);
		// With the panel open, restoreState removes the panel, and the next click expands the tab
		// instead of being ignored.
		view.restoreState();
		assertEquals(1, banner.getChildCount());
		view.performClick();
		assertEquals(View.VISIBLE, hidden.getVisibility());
	}

	@Test
	public void bindMovesTheControlToAnotherParentAndForgetsTheComplaint() {
		BannerComplainView view = control();
		openPanel(view, banner).sendButton.performClick();
		// This takes the panel off the old banner before the control moves.
		view.restoreState();

		FrameLayout other = new FrameLayout(context);
		// After bind attaches the control to the new parent with new ad data, a panel opened there
		// offers send again, although a complaint was sent on the old one.
		view.bind(new View(context), new b(), other);
		assertTrue(openPanel(view, other).sendButton.isEnabled());
	}
}
