/*
 * Holds a java.util.Properties read from the classpath resource named in the constructor; getProp
 * returns a key's value, or null when the key is absent.
 */
package br.com.lanbemex.vendaweb.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApplicationProperties
{
	private Properties props = null;

	public ApplicationProperties(String arquivo)
	{
		try
		{
			InputStream fileInputStream = getClass().getClassLoader().getResourceAsStream(arquivo);

			props = new Properties();
			props.load(fileInputStream);
		}
		catch (Exception e)
		{
			// A missing or unreadable resource is only printed here; props stays empty, so every
			// getProp returns null.
			e.printStackTrace();
		}
	}

	public String getProp(String key) throws IOException
	{
		return props.getProperty(key);
	}
}
