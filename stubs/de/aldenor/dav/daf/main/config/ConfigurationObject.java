/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: ein Objekt der Konfiguration mit
 * seinen Mengen.
 */
package de.aldenor.dav.daf.main.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Konfigurationsobjekt mit benannten Mengen
 */
public class ConfigurationObject extends SystemObject
{
	private final Map<String, NonMutableSet> _mengen = new HashMap<>();

	public ConfigurationObject(String typ, String pid, String name)
	{
		super(typ, pid, name);
	}

	/** Liefert die Menge mit diesem Namen, oder null */
	public NonMutableSet getNonMutableSet(String name)
	{
		return _mengen.get(name);
	}

	/** Liefert die veränderbare Menge mit diesem Namen, oder null */
	public MutableSet getMutableSet(String name)
	{
		return (MutableSet) _mengen.get(name);
	}

	Map<String, NonMutableSet> getMengen()
	{
		return _mengen;
	}
}
