package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wellevio.AppManager;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the Robolectric tests share: fresh app state, the stand-in servers, waiting on the main looper. */
public final class Stage {
	private Stage() {
	}

	/** AppManager's state is static and outlives one test's application. */
	public static void reset() {
		AppManager.initialized = false;
		AppManager.netInitialized = false;
	}

	/** A stand-in server for stubs/data on that port (DEFAULT_PORT, or 80 for the hosts of stubs/hosts). */
	public static StandInServer serve(int port) throws Exception {
		return serve(port, new File("stubs/data"));
	}

	/** A stand-in server for that data folder, one that a test made, on that port. */
	public static StandInServer serve(int port, File data) throws Exception {
		StandInServer server = new StandInServer(data);
		server.start(port);
		return server;
	}

	/** Stops the servers that were started. */
	public static void stop(StandInServer... servers) {
		for (StandInServer server : servers) {
			if (server != null) {
				server.stop();
			}
		}
	}

	/** Runs the main looper, its clock in step, until the condition holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(10000, condition);
	}

	public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}
}
