/*
 * Drives the home screen's popup menu under Robolectric and checks where each entry leads: the
 * privacy page, the store rating link and the share chooser. One helper opens the menu by clicking
 * its button and fires an item. Another sets the shadow connectivity service's active network, so
 * the privacy page and ConnectionChecker see a connected network, a connecting one or none. Each
 * test builds a fresh home activity in setUp. The network state must be set before the screen that
 * reads it is created.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.ConnectionChecker;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	/**
	 * Rebuilt before each test; choose() clicks this instance's menu button, so every menu action
	 * below starts from it.
	 */
	private PaperMainActivity home;

	@Before
	public void setUp() {
		home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
	}

	/**
	 * Asserts the button really showed a popup before firing the item with that id, as if tapped.
	 */
	private void choose(int item) {
		home.findViewById(R.id.btnpp).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		popup.getMenu().performIdentifierAction(item, 0);
	}

	/**
	 * Null removes the active network altogether; any other state is wrapped in a Wi-Fi network
	 * info marked available, so calls differ only in their connection state.
	 */
	private static void network(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(state == null ? null
				: ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void menuOpensBundledPrivacyPageOfflineRatesAndShares() {
		// Offline first, so the privacy page falls back to the bundled asset page and shows the
		// connect toast.
		network(NetworkInfo.State.DISCONNECTED);
		choose(R.id.privacy);
		PaperPrivacyPolicyActivity page = TestSupport.startNext(home, PaperPrivacyPolicyActivity.class);
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(page.wv).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// The page's back button finishes it, leaving home to receive the next menu choices.
		page.findViewById(R.id.fback).performClick();
		assertTrue(page.isFinishing());

		choose(R.id.rateus);
		// Each getNextStartedActivity call removes the intent it returns, so the share check below
		// sees only the chooser.
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=quavoza.artist.paperartist", rate.getDataString());

		choose(R.id.tellfriend);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the string resource with the package name appended directly, with no
		// separator.
		assertEquals(home.getString(R.string.tellafriend) + "quavoza.artist.paperartist",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void privacyPageLoadsRemotePageOnlyWhenConnected() {
		// Set before the page is built, since the page reads connectivity when it is created.
		network(NetworkInfo.State.CONNECTED);
		PaperPrivacyPolicyActivity page = Robolectric.buildActivity(PaperPrivacyPolicyActivity.class).setup().get();
		assertTrue(shadowOf(page.wv).getLastLoadedUrl().startsWith("http"));
		assertNull(ShadowToast.getLatestToast());

		// A network that is there but not yet connected counts as offline, as does none.
		network(NetworkInfo.State.CONNECTING);
		assertFalse(ConnectionChecker.getInstance(home).isOnline(home));
		network(null);
		assertFalse(ConnectionChecker.getInstance(home).isOnline(home));
	}

	@Test
	public void rateUsWithoutStoreToasts() {
		// With checkActivities(true), starting an intent that no activity resolves throws, as on a
		// device with no store app; the screen shows a toast and nothing is recorded as started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		choose(R.id.rateus);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
	}
}
