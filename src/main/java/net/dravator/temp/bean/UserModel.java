/*
 * The signed-in user as parsed from saved JSON; only level is read.
 */
package net.dravator.temp.bean;

public class UserModel {

	private int level;

	public int getLevel() {
		return level;
	}

}
