/*
 * Groups two fixed code values as shared constants.
 */
package br.com.lanbemex.vendaweb.bean;

public class OrgaoConcedente {

	public static final String MUNICIPAL = "SELETIVO A";
	
	/**
	 * Several codes packed into one pipe-separated string; callers must split or match it
	 * themselves.
	 */
	public static final String ESTADUAL = "072|073|074|075|077|079";
	
}
