package br.com.lanbemex.vendaweb.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ApplicationProperties
{
	private Properties props = null;

	public ApplicationProperties(String arquivo)
	{
		try
		{
			String file = getClass().getClassLoader().getResource(arquivo).getFile();
			File arq = new File(file);
			FileInputStream fileInputStream = new FileInputStream(arq);

			props = new Properties();
			props.load(fileInputStream);
		}
		catch (Exception e)
		{
		}
	}

	public String getProp(String key) throws IOException
	{
		return props.getProperty(key);
	}
}
