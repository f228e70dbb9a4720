/*
 * Builds a file URL from the first root that FileSystemRegistry lists, then the folder and the
 * name. It creates the file or empties an existing one, writes every byte, and closes the
 * connection even when writing throws.
 */
package com.torsato.utilities;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Writes a sound to the phone's file system (JSR-75), under its first root.
 */
public class SaveAudio {

	/**
	 * folder is "" or ends with "/"; an existing file of that name is replaced.
	 */
	public void writeToFile(byte[] data, String folder, String fileName) throws IOException {
		// Throws NoSuchElementException when the phone lists no roots.
		String root = (String) FileSystemRegistry.listRoots().nextElement();
		FileConnection file = (FileConnection) Connector.open("file:///" + root + folder + fileName, Connector.READ_WRITE);
		try {
			if (file.exists()) {
				// Emptying first means a shorter new sound can't leave the tail of an older,
				// longer file behind.
				file.truncate(0);
			} else {
				file.create();
			}
			OutputStream out = file.openOutputStream();
			out.write(data);
			out.close();
		} finally {
			file.close();
		}
	}
}
