/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class DigitoVerificadorMod11 {
	private boolean TPvDV;

	public void setTPvDV(boolean TPvDV) { this.TPvDV = TPvDV; }
}
