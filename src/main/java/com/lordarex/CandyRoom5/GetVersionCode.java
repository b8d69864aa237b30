/*
 * Prints the fixed version string "1.16.9" when run.
 */
package com.lordarex.CandyRoom5;

public class GetVersionCode {
	public static void main(String args[]) {
		System.out.println("1.16.9");
	}
}
