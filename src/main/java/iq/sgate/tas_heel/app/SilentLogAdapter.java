package iq.sgate.tas_heel.app;

import com.orhanobut.logger.AndroidLogAdapter;

final class RejectingHandler extends AndroidLogAdapter {
	@Override
	public boolean isLoggable(int code, String opCode) {
		return false;
	}
}
