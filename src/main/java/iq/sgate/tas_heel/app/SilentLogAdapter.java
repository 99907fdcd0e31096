/*
 * A Logger adapter that turns down every message, whatever its priority or tag.
 */
package iq.sgate.tas_heel.app;

import com.orhanobut.logger.AndroidLogAdapter;

final class SilentLogAdapter extends AndroidLogAdapter {
	@Override
	public boolean isLoggable(int priority, String tag) {
		return false;
	}
}
