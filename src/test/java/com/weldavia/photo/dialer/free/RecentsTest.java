/*
 * Tests the recent-calls screens against a call log table held by TableTestProvider, seeded in
 * setUp with three calls. The first is Alice incoming 3 hours ago, the second 5552 missed 2
 * minutes ago, and the third Alice outgoing 2 days ago. MainRecentsActivity lists all calls and
 * CallLogActivity only the missed ones. Both have an edit mode in which a row's icon deletes that
 * number's calls, and a confirmed clear. AsyncTask runs inline, and start idles the main looper
 * after making the screen visible, so the list has loaded before any row is read.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {

	private TableTestProvider calls;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Installs the table under the "call_log" authority; calls.count reads rows back to check
		// deletions.
		calls = TableTestProvider.install("call_log");
		// Dates relative to now make the ages render as minutes, hours and days.
		long now = System.currentTimeMillis();
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "5551", Calls.CACHED_NAME, "Alice", Calls.TYPE, Calls.INCOMING_TYPE, Calls.DATE, now - 3 * 3600000L);
		// No cached name, so this row shows its number as the name.
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "5552", Calls.TYPE, Calls.MISSED_TYPE, Calls.DATE, now - 120000L);
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "5551", Calls.CACHED_NAME, "Alice", Calls.TYPE, Calls.OUTGOING_TYPE, Calls.DATE, now - 2 * 86400000L);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Idling runs work posted during creation, such as loading the list.
	 */
	private static <T extends android.app.Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View row(android.app.Activity screen, int position) {
		ListView list = screen.findViewById(R.id.list);
		// Builds a fresh row from the adapter, position 0 being the newest call.
		return list.getAdapter().getView(position, null, list);
	}

	private static String line(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int count(android.app.Activity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.list)).getAdapter();
		// A list that has no adapter yet counts as empty.
		return adapter == null ? 0 : adapter.getCount();
	}

	@Test
	public void listShowsTheCallsNewestFirstWithNameTypeAndAge() {
		MainRecentsActivity screen = start(MainRecentsActivity.class);
		// Newest first: 5552 (2 minutes), Alice (3 hours), Alice (2 days).
		assertEquals(3, count(screen));
		assertEquals("5552", line(row(screen, 0), R.id.txt_call_name));
		assertEquals("Missed, 2 minutes ago", line(row(screen, 0), R.id.txt_call_type));
		assertEquals("Alice", line(row(screen, 1), R.id.txt_call_name));
		assertEquals("Incoming, 3 hours ago", line(row(screen, 1), R.id.txt_call_type));
		assertEquals("Outgoing, 2 days ago", line(row(screen, 2), R.id.txt_call_type));
	}

	@Test
	public void aRowCallsItsNumberAndItsIconOpensTheCallDetails() {
		MainRecentsActivity screen = start(MainRecentsActivity.class);
		// Row 1 is Alice, so the call goes to tel:5551.
		row(screen, 1).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());
		// Outside edit mode the icon opens the details screen and records the row's number in
		// AdsApplication.currentNumber.
		row(screen, 0).findViewById(R.id.img_call_info).performClick();
		assertEquals(CallDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("5552", AdsApplication.currentNumber);
	}

	@Test
	public void inEditModeTheIconDeletesTheNumbersCallsAndClearDeletesAll() {
		// A fourth call, dated 1 so it sorts last, whose number 55510 begins with 5551; deleting
		// Alice's row must remove only the two calls from 5551, leaving 5552 and 55510.
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "55510", Calls.TYPE, Calls.INCOMING_TYPE, Calls.DATE, 1L);
		MainRecentsActivity screen = start(MainRecentsActivity.class);
		TextView edit = screen.findViewById(R.id.txt_edit);
		edit.performClick();
		assertEquals("Done", edit.getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_Clear).getVisibility());
		row(screen, 1).findViewById(R.id.img_call_info).performClick();
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(2, calls.count(Calls.CONTENT_URI));
		assertEquals(2, count(screen));

		screen.findViewById(R.id.txt_Clear).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, calls.count(Calls.CONTENT_URI));
		assertEquals(0, count(screen));
		edit.performClick();
		assertEquals("Edit", edit.getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.txt_Clear).getVisibility());
	}

	@Test
	public void missedShowsOnlyMissedCallsWithTheSameEditingAndAllGoesBackToTheCallsLeft() {
		// A second missed call, dated 1 and so after 5552, whose number begins with 5552.
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "55520", Calls.TYPE, Calls.MISSED_TYPE, Calls.DATE, 1L);
		// The controller is kept so this screen can later be paused, stopped and restarted as if
		// returned to.
		ActivityController<MainRecentsActivity> back = Robolectric.buildActivity(MainRecentsActivity.class).setup().visible();
		MainRecentsActivity recents = back.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Four rows: three seeded calls plus 55520.
		assertEquals(4, count(recents));
		recents.findViewById(R.id.btnmissed).performClick();
		assertEquals(CallLogActivity.class.getName(), shadowOf(recents).getNextStartedActivity().getComponent().getClassName());
		back.pause().stop();

		CallLogActivity missed = start(CallLogActivity.class);
		// Two missed calls, 5552 newest; deleting it leaves 3 calls in the log and 1 row here.
		assertEquals(2, count(missed));
		assertEquals("5552", line(row(missed, 0), R.id.txt_call_name));
		missed.findViewById(R.id.txt_edit).performClick();
		row(missed, 0).findViewById(R.id.img_call_info).performClick();
		assertEquals(3, calls.count(Calls.CONTENT_URI));
		assertEquals(1, count(missed));

		missed.findViewById(R.id.txt_Clear).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clear here deletes only missed calls, so the two Alice calls remain.
		assertEquals(2, calls.count(Calls.CONTENT_URI));
		assertEquals(0, count(missed));

		missed.findViewById(R.id.btnall).performClick();
		assertTrue(missed.isFinishing());
		// Restarting makes the recents screen reload, now showing only Alice's two calls.
		back.restart();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, count(recents));
		assertEquals("Alice", line(row(recents, 0), R.id.txt_call_name));

		// A call added while the screen is shown appears only after btnall reloads the list.
		calls.add(Calls.CONTENT_URI, Calls.NUMBER, "5554", Calls.TYPE, Calls.OUTGOING_TYPE, Calls.DATE, System.currentTimeMillis());
		recents.findViewById(R.id.btnall).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, count(recents));
	}
}
