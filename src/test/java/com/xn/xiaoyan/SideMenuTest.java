package com.xn.xiaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.xn.xiaoyan.user.FreeReadActivity;
import com.xn.xiaoyan.user.GameUserActivity;
import com.xn.xiaoyan.user.OpinionUserActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import standin.Stage;

/** The side menu of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
	private StandInServer server;

	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
	}

	@After
	public void stop() {
		Stage.stop(server);
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// rows and screens pair up by index, so both arrays must keep the same order.
		int[] rows = { R.id.xy_side_menu_bottom_setting_one, R.id.xy_side_menu_bottom_setting_two,
				R.id.xy_side_menu_bottom_setting_three, R.id.xy_side_menu_bottom_setting_four };
		Class<?>[] screens = { SettingActivity.class, HelppingActivity.class, ConsumeActivity.class,
				AboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		ViewGroup circle = (ViewGroup) main.findViewById(R.id.xy_side_menu_circlelayout);
		Class<?>[] items = { GameUserActivity.class, EventsActivity.class,
				OpinionUserActivity.class, FreeReadActivity.class };
		for (int i = 0; i < items.length; i++) {
			// The circle's items start at child 1; child 0 is skipped.
			circle.getChildAt(i + 1).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(items[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void eventsPageKeepsOnePageWhenRecreated() {
		ActivityController<EventsActivity> events = Robolectric.buildActivity(EventsActivity.class).setup();
		// Recreating the screen must not add a second page to bookstore_main.
		events.recreate();
		assertEquals(1, ((ViewGroup) events.get().findViewById(R.id.bookstore_main)).getChildCount());
	}

	@Test
	public void settingsSwitchIsStored() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		boolean before = AppManager.isImageMode();
		android.view.View toggle = settings.findViewById(R.id.bookshelf_switch);
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point inside the switch count as one tap, which flips it once.
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 10, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 10, 0));
		// The new value is read back through AppManager, so this checks the stored setting, not
		// only the view.
		assertEquals(!before, AppManager.isImageMode());
	}

	@Test
	public void feedbackReachesServer() throws Exception {
		OpinionUserActivity opinion = Robolectric.buildActivity(OpinionUserActivity.class).setup().get();
		opinion.findViewById(R.id.opinion_option_1_layout).performClick();
		((EditText) opinion.findViewById(R.id.opinion_edit_text)).setText("字太小");
		opinion.findViewById(R.id.opinion_submit_button).performClick();
		waitFor(() -> server.feedback().size() == 1);
		assertTrue(server.feedback().get(0).toString().contains("字太小"));
		// The screen finishes only once 2.1 seconds of looper time have passed after the submit.
		shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
		assertTrue(opinion.isFinishing());
	}

	@Test
	public void gamesListComesFromServer() throws Exception {
		GameUserActivity games = Robolectric.buildActivity(GameUserActivity.class).setup().get();
		ListView list = (ListView) games.findViewById(R.id.game_listview);
		// The server's list holds five games; waiting for exactly five means the adapter is
		// complete.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.user_geft_item_name)).getText().length() > 0);
		row.findViewById(R.id.user_game_bt).performClick();
		// The first row's download button requests game 101.
		waitFor(() -> server.requests().contains("/game/download/101"));
	}
}
