/*
 * Base for the Robolectric tests: a fresh backend starts before each test and stops after it, and
 * static helpers start screens, type, click and wait. Answers reach the main thread from worker
 * threads, so every check that depends on a server answer goes through waitFor, which idles the
 * main looper until the condition holds.
 */
package com.example.paotui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.paotui.user.UserLogin;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for each test and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.startForApp();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Idles the main looper until the condition holds: the stand-in answers on a worker thread. */
	protected static void waitFor(BooleanSupplier condition) {
		// Ten seconds of wall time; on timeout the latest toast is reported to show where the flow
		// stopped.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.gc(); // an answer must survive a collection before the main thread takes it
			// Idling runs the answers already posted; the short sleep gives the worker threads
			// time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Clicks and waits for the toast that the answer brings. */
	protected static void clickForToast(View v, String toast) {
		// Reset first, so a toast with the same text left from an earlier step can't end the wait
		// at once.
		ShadowToast.reset();
		v.performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup takes the activity through to a visible, resumed state.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Signs in through the sign-in screen, as the launcher starts it. */
	protected static void signIn(String phone, String pwd) {
		UserLogin login = start(UserLogin.class);
		type(login, R.id.username, phone);
		type(login, R.id.password, pwd);
		clickForToast(login.findViewById(R.id.login), "登录成功");
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/** Data rows in a list, less the header and footer that XListView adds. */
	protected static int rows(ListView list) {
		Adapter a = list.getAdapter();
		if (a == null) {
			return 0;
		}
		// Adding a header or footer wraps the adapter, so the wrapped count is taken; a list with
		// no adapter yet has 0 rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount()
				: a.getCount();
	}

	/** Pulls a list down from its top, as a user refreshes it. */
	protected static void pullDown(ListView list) {
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		long t = SystemClock.uptimeMillis();
		// from below the footer of a list with no rows, which would take the touch as its own
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		// From y 200 to 800 the list sees 600 px, which XListView divides by 1.8 to about 333 px
		// of header. That is above its 60 dp threshold up to density 5, so the UP starts a
		// refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 800, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 800, 0));
	}

	/** A list's footer, which a user taps to load more. */
	protected static View footer(ListView list) {
		return (View) list.findViewById(R.id.xlistview_footer_hint_textview).getParent();
	}

	/** The next activity that a screen started. */
	protected static Intent started(Activity a) {
		// Each call takes the next recorded intent, so a second call returns the one started after
		// it.
		return shadowOf(a).getNextStartedActivity();
	}
}
