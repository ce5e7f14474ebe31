// Stand-in (no network) for the e.Rede acquirer client library: environments (all answered locally).
package br.com.lanbemex.erede;

public enum EnvironmentType {
	PRODUCTION, HOMOLOG, DEVELOP
}
