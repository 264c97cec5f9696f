/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: eine Menge von Objekten.
 */
package de.aldenor.dav.daf.main.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Menge von Objekten eines Konfigurationsobjekts
 */
public class NonMutableSet
{
	protected final Set<SystemObject> _elemente = new LinkedHashSet<>();

	public NonMutableSet(Collection<SystemObject> elemente)
	{
		_elemente.addAll(elemente);
	}

	public List<SystemObject> getElements()
	{
		return new ArrayList<>(_elemente);
	}
}
