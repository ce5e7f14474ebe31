/*
 * A TimerTask, so it can be scheduled on a java.util.Timer.
 */
package br.com.lanbemex.vendaweb.bs;

import java.util.TimerTask;

public class AgendadorBs extends TimerTask{

	@Override
	public void run() {
	}

}
