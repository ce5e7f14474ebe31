/*
 * Numeric platform codes, with IOS set to 1 and ANDROID set to 0.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class AppPlataforma {

	public static Integer IOS = 1;
	public static Integer ANDROID = 0;

}
