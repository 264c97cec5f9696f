/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: ein Objekt der Konfiguration oder ein
 * zur Laufzeit erzeugtes Objekt.
 */
package de.aldenor.dav.daf.main.config;

import de.aldenor.dav.daf.main.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * Objekt mit Typ, PID, Namen und konfigurierenden Daten
 */
public class SystemObject
{
	private final String _typ;

	private final String _pid;

	private final String _name;

	private final Map<AttributeGroup, Data> _konfigurationsDaten = new HashMap<>();

	public SystemObject(String typ, String pid, String name)
	{
		_typ = typ;
		_pid = pid;
		_name = name;
	}

	public String getPid()
	{
		return _pid;
	}

	public String getName()
	{
		return _name;
	}

	/** Liefert die PID des Typs */
	public String getType()
	{
		return _typ;
	}

	public boolean isOfType(String typ)
	{
		return _typ.equals(typ);
	}

	/** Liefert die konfigurierenden Daten zu einer Attributgruppe, oder null */
	public Data getConfigurationData(AttributeGroup attributeGroup)
	{
		return _konfigurationsDaten.get(attributeGroup);
	}

	Map<AttributeGroup, Data> getKonfigurationsDaten()
	{
		return _konfigurationsDaten;
	}

	@Override
	public String toString()
	{
		return _pid;
	}
}
