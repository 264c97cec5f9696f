/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: Beobachter einer veränderbaren Menge.
 */
package de.aldenor.dav.daf.main.config;

/**
 * Wird informiert, wenn Objekte zu einer Menge hinzukommen oder sie verlassen
 */
public interface MutableSetChangeListener
{
	void update(MutableSet set, SystemObject[] addedObjects, SystemObject[] removedObjects);
}
