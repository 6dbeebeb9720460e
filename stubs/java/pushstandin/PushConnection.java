package pushstandin;

/**
 * Stand-in for the connection to the push server that the app's xmpppush package (ServiceManager,
 * Notifier) was written for; that server can't be had here. ServiceManager connects a listener
 * while the push service runs; deliver(...) plays the server pushing one notification, on the
 * calling thread, to that listener (a test calls it). Nothing goes over the network.
 */
public class PushConnection {

	/**
	 * Receives what the server pushes: the fields of one notification.
	 */
	public interface PushListener {
		void onPush(String notificationId, String apiKey, String title, String message, String uri);
	}

	private static PushListener listener;

	/**
	 * Opens the (one, process-wide) connection; a second connect replaces the listener.
	 */
	public static synchronized void connect(PushListener pushListener) {
		listener = pushListener;
	}

	public static synchronized void disconnect() {
		listener = null;
	}

	/**
	 * Pushes one notification to the connected listener. Returns false when nothing is connected,
	 * in which case the notification is dropped.
	 */
	public static boolean deliver(String notificationId, String apiKey, String title, String message, String uri) {
		PushListener target;
		synchronized (PushConnection.class) {
			target = listener;
		}
		if (target == null) {
			return false;
		}
		target.onPush(notificationId, apiKey, title, message, uri);
		return true;
	}
}
