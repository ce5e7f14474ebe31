/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.enums;

public enum TipoDevolucaoSeguroOpcional {
	Normal
}
