package iq.sgate.tas_heel.app;

import t8.a_2;

final class RejectingHandler extends a_2 {
	@Override
	public boolean b(int code, String opCode) {
		return false;
	}
}
