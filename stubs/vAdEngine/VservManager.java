/*
 * Stand-in for the Vserv full-screen ad service: it shows no ad and hands straight back to the
 * MIDlet, by the config's "showAt": "start" builds and starts the program, "mid" resumes it and
 * "end" ends it.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public VservManager(MIDlet midlet, Hashtable config) {
		String showAt = (String) config.get("showAt");
		if ("start".equals(showAt)) {
			((VservInterface) midlet).constructorMainApp();
			((VservInterface) midlet).startMainApp();
		} else if ("mid".equals(showAt)) {
			((VservInterface) midlet).resumeMainApp();
		} else if ("end".equals(showAt)) {
			midlet.notifyDestroyed();
		}
	}
}
