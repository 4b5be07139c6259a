// Stand-in for the push service's notification action (not the real push library).
package com.onesignal;

public class E {
	public enum a_2 { Opened, ActionTaken }

	public a_2 a = a_2.Opened;
}
