package com.wellevio.ui.bookshelf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PagePosition;
import com.xn.xiaoyan.SpashActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The readers a test opened, and the text of a reader's current page. */
final class Readers {
	/**
	 * The list is static and outlives each test, so every reader passed to opened stays here until
	 * destroyAll empties it.
	 */
	private static final List<OnlineReadingActivity> readers = new ArrayList<OnlineReadingActivity>();

	private Readers() {
	}

	/** The intent with which the single-channel start opens the bundled book in the reader. */
	static Intent bundledBookIntent() {
		Context app = RuntimeEnvironment.getApplication();
		// The splash reads channel_type from the app's metadata, so the value must be in place
		// before the splash is built below.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("channel_type", "single");
		SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
		// The splash starts the reader for a result; this takes that start off the queue, and a
		// second call would not see it again.
		return shadowOf(splash).getNextStartedActivityForResult().intent;
	}

	static OnlineReadingActivity opened(OnlineReadingActivity reader) {
		readers.add(reader);
		return reader;
	}

	/** A reader's worker threads may still post to it: as once destroyed, it takes nothing more. */
	static void destroyAll() {
		for (OnlineReadingActivity reader : readers) {
			reader.isDestroyed = true;
		}
		readers.clear();
	}

	static String pageText(OnlineReadingActivity reader) {
		// The current page must be a PageLayout or the cast fails; its lines are joined with no
		// separator.
		return String.join("", ((PageLayout) reader.pageManager.getPage(PagePosition.current)).getLines());
	}
}
