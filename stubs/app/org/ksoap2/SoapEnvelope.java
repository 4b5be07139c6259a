// Stand-in for ksoap2's SoapEnvelope (a small replacement, not the real ksoap2 library):
// only the version constant the app uses.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
}
