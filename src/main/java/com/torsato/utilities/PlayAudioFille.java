/*
 * playSample makes an MMAPI Player from a jar resource and registers this object as its listener.
 * It records the player in mPlayers with its file number, then starts it. playerUpdate removes the
 * player on END_OF_MEDIA and passes the number to the CallBack only if the player was still
 * recorded. stopAll empties the map before closing each player, which is what keeps stopped sounds
 * from being reported.
 */
package com.torsato.utilities;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays sounds from the jar through MMAPI. A sound that plays to its end is reported to the
 * CallBack with its file number; a sound ended by stopAll is not reported.
 */
public class PlayAudioFille implements PlayerListener {

	public static interface CallBack {
		public void fileReachedEndOfMedia(int fileno);
	}

	private CallBack mCallBack;
	/**
	 * The players still playing, each mapped to its file number.
	 */
	private Hashtable mPlayers = new Hashtable();

	public PlayAudioFille(CallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * Starts the resource file (no leading slash). Every caller passes loop as false, so it is not used.
	 */
	public void playSample(String file, boolean loop, int fileNo, String mimeType) {
		try {
			Player player = Manager.createPlayer(getClass().getResourceAsStream("/" + file), mimeType);
			player.addPlayerListener(this);
			// Recorded before start, so an end event that arrives at once still finds its number.
			mPlayers.put(player, new Integer(fileNo));
			player.start();
		} catch (Exception e) {
			// Any failure is only printed and the caller is not told. If createPlayer fails,
			// nothing was recorded, so no end is ever reported.
			e.printStackTrace();
		}
	}

	public void stopAll() {
		Enumeration players = mPlayers.keys();
		while (players.hasMoreElements()) {
			Player player = (Player) players.nextElement();
			// Forgotten before it is closed, so its end is not reported.
			mPlayers.remove(player);
			player.close();
		}
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		if (PlayerListener.END_OF_MEDIA.equals(event)) {
			// remove gives null for a player that stopAll already dropped, so such a player
			// reports nothing.
			Integer fileNo = (Integer) mPlayers.remove(player);
			if (fileNo != null) {
				mCallBack.fileReachedEndOfMedia(fileNo.intValue());
			}
		}
	}
}
