/*
 * Reads the application version from the first line of the classpath resource "/version" and
 * returns an empty string when an IOException occurs.
 */
package br.com.lanbemex.vendaweb.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Version {
	private static Logger log = LoggerFactory.getLogger(Version.class);
	
	public static String readVersion() {
		String version = "";
		try {
			InputStream inputStream = new Version().getClass().getResourceAsStream("/version");
			// Get the object of DataInputStream
			DataInputStream dis = new DataInputStream(inputStream);
			BufferedReader reader = new BufferedReader(new InputStreamReader(dis));
			// Only the first line is used, and readLine returns null for an empty resource.
			version = reader.readLine();
			inputStream.close();
			dis.close();
		} catch (IOException e) {
			version = "";
			log.error("", e);
		}
		return version;
	}
}
