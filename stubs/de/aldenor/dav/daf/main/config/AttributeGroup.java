/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: eine Attributgruppe (Objekt vom Typ
 * typ.attributgruppe).
 */
package de.aldenor.dav.daf.main.config;

/**
 * Attributgruppe einer Datenbeschreibung
 */
public class AttributeGroup extends ConfigurationObject
{
	public AttributeGroup(String typ, String pid, String name)
	{
		super(typ, pid, name);
	}
}
