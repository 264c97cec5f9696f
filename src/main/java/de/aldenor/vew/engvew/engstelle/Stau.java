/*
 * Traffic jam situation that receives only the situation properties, since it passes no further
 * attribute groups.
 */
package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Stau auf dem Straßennetz
 *
 */
public class Stau extends Situation
{

	public Stau(ClientDavInterface verbindung, SystemObject objekt)
	{
		super(verbindung, objekt);
	}
}
