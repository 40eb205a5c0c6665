/*
 * Robolectric tests for the AppLauncherInfo screen and NewAppInfoTask. Each test launches the
 * activity, clicks a view, and checks the intent it started, toasts, dialogs, finishing state, or
 * the log lines the ad classes write. Ad calls are verified only through those log tags and
 * messages.
 */
package com.lanravo.livewallpaper.mood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherInfoTest {

	private static final String PRO = "market://details?id=com.lanravo.livewallpaper.moodpro";

	@Before
	public void noNetwork() {
		// Runs before every test, so each launch sees no active network.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private AppLauncherInfo launch() {
		// setup drives create, start, resume and visible, so listeners and any launch popup are in
		// place before a test clicks.
		return Robolectric.buildActivity(AppLauncherInfo.class).setup().get();
	}

	private Intent click(AppLauncherInfo activity, View view) {
		view.performClick();
		// Idling the main looper runs posted work, such as dialog dismissal, before the started
		// intent is read.
		ShadowLooper.idleMainLooper();
		// This consumes the next recorded intent, or gives null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent click(AppLauncherInfo activity, int id) {
		return click(activity, activity.findViewById(id));
	}

	private void assertView(String link, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	private void assertLogged(String tag, String message) {
		// ShadowLog's item text contains msg='...', so the check only needs the logged message to
		// begin with the expected text.
		assertTrue(ShadowLog.getLogsForTag(tag).toString().contains("msg='" + message));
	}

	@Test
	public void launchShowsScreenAndAsksForAds() {
		AppLauncherInfo activity = launch();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertLogged("AppBrain", "init");
		assertLogged("AdMob", "banner request");
		for (int id : new int[] { R.id.set_wallpaper, R.id.wallpaper_setting, R.id.app_wall, R.id.app_lanravo, R.id.upgrade, R.id.lookout })
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		assertEquals(View.GONE, activity.findViewById(R.id.new_app).getVisibility());
	}

	@Test
	public void setWallpaperOpensChooserAndFinishesOnlyIfFound() {
		AppLauncherInfo activity = launch();
		// With checkActivities(true), an intent that no activity resolves is refused, and the test
		// expects no recorded intent and no finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(click(activity, R.id.set_wallpaper));
		assertFalse(activity.isFinishing());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// With checking off, the chooser intent goes through, a toast is shown and the activity
		// finishes.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", click(activity, R.id.set_wallpaper).getAction());
		assertEquals(activity.getString(R.string.choose_app), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wallpaperSettingOpensSettingsAndFinishes() {
		AppLauncherInfo activity = launch();
		Intent intent = click(activity, R.id.wallpaper_setting);
		assertTrue(activity.isFinishing());
		// Settings is started with the captured intent to check that its preference screen
		// inflates.
		assertNotNull(Robolectric.buildActivity(Settings.class, intent).setup().get().getPreferenceScreen());
	}

	@Test
	public void appWallAsksForOfferWall() {
		click(launch(), R.id.app_wall);
		assertLogged("AppBrain", "offer wall");
	}

	private void assertOpensStore(int id, String link) {
		AppLauncherInfo activity = launch();
		assertView(link, click(activity, id));
		// Store links leave the launcher open, unlike the wallpaper actions.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreAppsOpensPublisherSearch() {
		assertOpensStore(R.id.app_lanravo, "market://search?q=pub:ExamplePublisher");
	}

	@Test
	public void upgradeOpensProPage() {
		assertOpensStore(R.id.upgrade, PRO);
	}

	private Intent pressLookout(AppLauncherInfo activity, int button) {
		click(activity, R.id.lookout);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Intent intent = click(activity, dialog.getButton(button));
		// Either button must dismiss the dialog.
		assertFalse(dialog.isShowing());
		return intent;
	}

	@Test
	public void lookoutDialogOpensLinkOrCloses() {
		AppLauncherInfo activity = launch();
		assertNull(pressLookout(activity, AlertDialog.BUTTON_NEGATIVE));
		assertView("http://affiliate.example/aff_c?offer_id=110&aff_id=AFFILIATE_ID&aff_sub=Publisher&aff_sub2=MoodLW&aff_sub3=Lookout_Message&source=Partner",
			pressLookout(activity, AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void lookoutPopupShowsAtMostOnce() {
		// The popup shows on some launches only, so the loop launches up to 60 times and stops at
		// the first dialog.
		for (int i = 0; i < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			launch();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown.isShowing());
		for (int i = 0; i < 20; i++)
			launch();
		// Twenty more launches must not create another dialog, so the latest dialog stays the same
		// instance.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	private void fetch(AppLauncherInfo activity, File feed) throws Exception {
		// get() blocks until doInBackground returns, and idling then delivers onPostExecute on the
		// main thread.
		new NewAppInfoTask(activity).execute(feed.toURI().toString()).get();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void newAppFeedFillsPanelOrHidesIt() throws Exception {
		AppLauncherInfo activity = launch();
		// The feed is a temp file reached by a file: URI, so no network is needed.
		File feed = File.createTempFile("new_en", ".xml");
		Files.write(feed.toPath(), ("<app title=\"Mood Pro\" link=\"" + PRO + "\"/>").getBytes());
		TextView newApp = activity.findViewById(R.id.new_app);
		fetch(activity, feed);
		assertEquals("Mood Pro", newApp.getText().toString());
		assertEquals(View.VISIBLE, newApp.getVisibility());
		assertView(PRO, click(activity, newApp));
		// Once the file is deleted, openStream fails, the task yields null and the panel is hidden
		// again.
		feed.delete();
		fetch(activity, feed);
		assertEquals(View.GONE, newApp.getVisibility());
	}

	@Test
	public void backAsksForExitAdAndFinishes() {
		AppLauncherInfo activity = launch();
		activity.onBackPressed();
		assertLogged("AppBrain", "exit ad");
		assertTrue(activity.isFinishing());
	}
}
