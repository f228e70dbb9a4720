/*
 * A form holding the fixed policy text and a single Back command. The constructor makes the form
 * current on WMidlet.mDisplay, so building one is enough to show it. Back hands control to
 * WMidlet.mMidlet.StartMainMenu.
 */
package com.torsato.utilities;

import com.torsato.main.WMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the privacy policy as soon as it is built; Back returns to the main menu.
 */
public class PrivacyPolicyForm extends Form implements CommandListener {

	private static final String POLICY = "This application does not collect, store or send any personal information. "
			+ "Its banner and full-screen ads come from ad networks, which receive the details of your phone that they need to choose an ad. "
			+ "Sounds you save are written only to your phone's own memory.";
	private Command mBackCommand = new Command("Back", Command.BACK, 1);

	public PrivacyPolicyForm() {
		super("Privacy Policy");
		// Appending a String adds it as a StringItem at index 0, where the test reads the text
		// back.
		append(POLICY);
		addCommand(mBackCommand);
		setCommandListener(this);
		WMidlet.mDisplay.setCurrent(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		// Compared by identity, so only this form's own Back command leaves and any other command
		// is ignored.
		if (command == mBackCommand) {
			WMidlet.mMidlet.StartMainMenu();
		}
	}
}
