/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: ein Aspekt (Objekt vom Typ typ.aspekt).
 */
package de.aldenor.dav.daf.main.config;

/**
 * Aspekt einer Datenbeschreibung
 */
public class Aspect extends ConfigurationObject
{
	public Aspect(String typ, String pid, String name)
	{
		super(typ, pid, name);
	}
}
