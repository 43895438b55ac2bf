package com.utils.elads_libary;

import android.util.Log;

/**
 * Logging helper class.
 * 
 */
public class Logger {

	/**
	 * Log Tag
	 */
	public static final String TAG = "moblin";

	/**
	 * Is log enabled.
	 */
	private static boolean mEnabled = true;

	/**
	 * Turns logging on or off.
	 * 
	 * @param enabled
	 *            boolean: True if logging is enabled.
	 */
	public static void setEnabled(boolean enabled) {
		// Global switch for every l overload, and for elad, which logs through l.
		mEnabled = enabled;
	}

	/**
	 * Log message
	 * 
	 * @param tag
	 *            String: Execution Tag
	 * @param message
	 *            String: Log Message
	 */
	public static void l(String tag, String message) {
		// Null messages are dropped, even while logging is enabled.
		if (mEnabled && message != null) {
			String logTag = TAG;
			if (tag != null) {
				// Tags are appended to the fixed prefix, e.g. tag "net" logs under "moblin-net".
				logTag += "-" + tag;
			}

			Log.i(logTag, message);
		}
	}
	public static void elad(String message) {
		if (message != null) {
			// Wraps the message in separator bars so it stands out in the log.
			l(null,"============================" +message + "================================");
		}
	}
	

	/**
	 * Log exception message and stack trace
	 * 
	 * @param tag
	 *            String: Execution Tag
	 * @param exception
	 *            Exception: Exception to log
	 */
	public static void l(String tag, Exception exception) {
		if (mEnabled) {
			String logTag = TAG;
			if (tag != null) {
				logTag += "-" + tag;
			}

			// exception must be non-null, since toString is called on it.
			Log.i(logTag, exception.toString());

			StackTraceElement[] traceElements = exception.getStackTrace();
			if (traceElements != null) {
				for (StackTraceElement stackTraceElement : traceElements) {
					if (stackTraceElement != null) {
						// Each stack frame goes out as its own error-level entry.
						Log.e(logTag, stackTraceElement.toString());
					}
				}
			}
		}
	}

	/**
	 * Log message
	 * 
	 * @param message
	 *            String: Logged Message
	 */
	public static void l(String message) {
		if (message != null) {
			l(null, message);
		}
	}

	/**
	 * Log exception
	 * 
	 * @param exception
	 *            Exception: Logged Exception
	 */
	public static void l(Exception exception) {
		l(null, exception);
	}

}
