package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Ergebnis der Engpassprüfung einer Baustelle: die Verkehrsstärke hinter der Baustelle übersteigt
 * ihre Restkapazität um mehr als den zulässigen Faktor
 *
 */
public class ErgebnisEngpassPruefung
{

	/** Der Messquerschnitt hinter der Baustelle */
	public final SystemObject mq;

	/** Restkapazität der Baustelle in Fzg/h */
	public final long rk;

	/** Verkehrsstärke am Messquerschnitt in Fzg/h */
	public final long vs;

	/**
	 * Values are copied at check time; later updates of the Baustelle do not change rk or vs.
	 */
	public ErgebnisEngpassPruefung(SystemObject mq, long rk, long vs)
	{
		this.mq = mq;
		this.rk = rk;
		this.vs = vs;
	}
}
