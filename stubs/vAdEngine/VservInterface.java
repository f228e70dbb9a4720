/*
 * Stand-in for the Vserv full-screen ad service's MIDlet interface: the three calls with which the
 * ad service hands control back to the program.
 */
package vAdEngine;

public interface VservInterface {
	public void constructorMainApp();
	public void startMainApp();
	public void resumeMainApp();
}
