/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: eine veränderbare Menge, die ihre
 * Beobachter über hinzugefügte und entfernte Objekte informiert.
 */
package de.aldenor.dav.daf.main.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Veränderbare Menge von Objekten
 */
public class MutableSet extends NonMutableSet
{
	private final List<MutableSetChangeListener> _beobachter = new ArrayList<>();

	public MutableSet(Collection<SystemObject> elemente)
	{
		super(elemente);
	}

	public void addChangeListener(MutableSetChangeListener listener)
	{
		_beobachter.add(listener);
	}

	public void add(SystemObject objekt)
	{
		if(_elemente.add(objekt)){
			benachrichtige(new SystemObject[] {objekt}, new SystemObject[0]);
		}
	}

	public void remove(SystemObject objekt)
	{
		if(_elemente.remove(objekt)){
			benachrichtige(new SystemObject[0], new SystemObject[] {objekt});
		}
	}

	private void benachrichtige(SystemObject[] hinzugefuegt, SystemObject[] entfernt)
	{
		for(MutableSetChangeListener listener : new ArrayList<>(_beobachter)){
			listener.update(this, hinzugefuegt, entfernt);
		}
	}
}
