package de.aldenor.vew.engvew.verwaltung;

import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.MutableSet;
import de.aldenor.dav.daf.main.config.NonMutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.engstelle.Situation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Verwaltet die Situationen einer Menge in allen VerkehrsModellNetzen eines Netzes: für jedes
 * Objekt der Menge wird eine Situation erzeugt, verlässt es die Menge, wird sie bereinigt.
 *
 */
public abstract class VerwaltungSituationen
{

	/** Die verwalteten Situationen je Objekt */
	private Map<SystemObject, Situation> _situationen = new LinkedHashMap<SystemObject, Situation>();

	/**
	 * Initialisiert alle VerkehrsModellNetze des Netzes
	 * 
	 * @param netz
	 * @return false, wenn das Netz keine VerkehrsModellNetze enthält
	 */
	protected boolean initialisiereNetz(ConfigurationObject netz)
	{
		NonMutableSet modellNetze = netz.getNonMutableSet("VerkehrsModellNetze");
		// A missing set and an empty set both count as no VerkehrsModellNetze; the caller then
		// throws.
		if(modellNetze == null || modellNetze.getElements().isEmpty()){
			return false;
		}
		for(SystemObject modellNetz : modellNetze.getElements()){
			// Every element is cast, so the set must hold only configuration objects.
			initialisiereVerkehrsModellNetz((ConfigurationObject) modellNetz);
		}
		return true;
	}

	/**
	 * Erzeugt Situationen für die Objekte der Menge und beobachtet die Menge
	 * 
	 * @param modellNetz
	 * @param mengenName
	 */
	protected void initialisiereMenge(ConfigurationObject modellNetz, String mengenName)
	{
		MutableSet menge = modellNetz.getMutableSet(mengenName);
		// The listener is registered before the current elements are read.
		menge.addChangeListener((set, hinzugefuegt, entfernt) -> {
			// Within one change notification, additions are handled before removals.
			for(SystemObject objekt : hinzugefuegt){
				fuegeHinzu(objekt);
			}
			for(SystemObject objekt : entfernt){
				Situation situation = _situationen.remove(objekt);
				// Objects that were never stored, such as unsupported types, are removed without
				// cleanup.
				if(situation != null){
					bereinigeSituation(situation);
				}
			}
		});
		for(SystemObject objekt : menge.getElements()){
			fuegeHinzu(objekt);
		}
	}

	private void fuegeHinzu(SystemObject objekt)
	{
		Situation situation = erzeugeSituation(objekt);
		// Unsupported objects yield null and are not stored.
		if(situation != null){
			_situationen.put(objekt, situation);
		}
	}

	/**
	 * Initialisiert die Mengen eines VerkehrsModellNetzes
	 */
	protected abstract void initialisiereVerkehrsModellNetz(ConfigurationObject objekt);

	/**
	 * Erzeugt die Situation zu einem Objekt
	 * 
	 * @return die Situation, oder null bei einem nicht unterstützten Objekt
	 */
	protected abstract Situation erzeugeSituation(SystemObject object);

	/**
	 * Bereinigt eine Situation, deren Objekt die Menge verlassen hat
	 */
	protected abstract void bereinigeSituation(Situation situation);

	/**
	 * Liefert die verwalteten Situationen
	 */
	public Collection<Situation> getVerwalteteObjekte()
	{
		// A view of the map, not a copy: it reflects later additions and removals, in insertion
		// order.
		return _situationen.values();
	}
}
