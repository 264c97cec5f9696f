package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Ergebnis der Prüfung der gesperrten Fahrstreifen einer Baustelle: auf dem gesperrten Fahrstreifen
 * fahren mehr Fahrzeuge als zulässig
 *
 */
public class ErgebnisFsPruefung
{

	/** Der gesperrte Fahrstreifen */
	public final SystemObject fs;

	/**
	 * Holds only the lane; its volume and position are not kept.
	 */
	public ErgebnisFsPruefung(SystemObject fs)
	{
		this.fs = fs;
	}
}
