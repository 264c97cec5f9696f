package de.aldenor.vew.engvew.verwaltung;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sys.funclib.debug.Debug;
import de.aldenor.vew.engvew.engstelle.Situation;
import de.aldenor.vew.engvew.engstelle.Stau;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implementiert das Erzeugen und Löschen von Stauobjekten
 * 
 *
 */
public class VerwaltungStaus extends VerwaltungSituationen
{

	private static final Debug _debug = Debug.getLogger();

	/** Verbindung zum Datenverteiler */
	private ClientDavInterface _connection;

	/**
	 * Standardkonstruktor
	 * 
	 * @param verbindung
	 */
	public VerwaltungStaus(ClientDavInterface verbindung, ConfigurationObject objekt)
	{
		_connection = verbindung;

		
		// Modellnetze initialisieren
		if(!initialisiereNetz(objekt)){
			// Construction fails if the object yields no traffic model networks.
			throw new IllegalArgumentException("Das übergebene Netz " + objekt.getName()
					+ " enthält KEINE VerkehrsModellNetze");		
		}
	}

	@Override
	protected void initialisiereVerkehrsModellNetz(ConfigurationObject objekt)
	{
		initialisiereMenge(objekt, "Staus");
	}

	@Override
	protected Stau erzeugeSituation(SystemObject object)
	{
		Stau stau = null;
		// Only objects of type typ.stau get a Stau. Any other type is just logged, and null is
		// returned to the caller.
		if(object.isOfType("typ.stau")){
			stau = new Stau(_connection, object);
			_debug.fine("Stau erzeugt für " + object);
			// The new Stau is registered before it is returned, so callers always receive an
			// already registered object.
			stau.anmelden();
		}
		else{
			_debug.warning("Objekt mit PID " + object.getPid() + " ist vom nicht unterstütztem Typ " + object.getType());
		}
		return stau;
	}

	@Override
	protected void bereinigeSituation(Situation situation)
	{
		// Situations that are not a Stau are left untouched here, and their listeners are not
		// called.
		if(situation instanceof Stau){
			_debug.fine("Bereinige Stau für " + situation.getObjekt());
			((Stau) situation).abmelden();
			
			// Listener informieren
			for(BereinigungsListener listener : new ArrayList<BereinigungsListener>(_bereinigungsDaten.keySet())){
				for(SystemObject systemObject : new ArrayList<SystemObject>(_bereinigungsDaten.get(listener))){
					if(systemObject == situation.getObjekt()){
						listener.bereinige(systemObject);
					}
				}
			}
		}
	}

	
	// Funktionen der Schnittstelle für andere Anwendungen
	
	
	/**
	 * Interface für das Bereinigen Daten. Kann angemeldet werden, um mitzubekommen wann ein
	 * bestimmtes Objekt (stau) gelöscht wird.
	 *
	 */
	public interface BereinigungsListener{
		
		/**
		 * Wird aufgerufen, wenn ein Objekt bereinigt wurde
		 */
		public void bereinige(SystemObject objekt);
	}
	
	/**
	 * This returns the live map itself, so changes made through it affect notification.
	 */
	Map<BereinigungsListener, Set<SystemObject>> getBereinigungsDaten(){
		return _bereinigungsDaten;
	}
	
	/**
	 * Insertion order is kept, so listeners are notified in the order they first registered.
	 */
	private Map<BereinigungsListener, Set<SystemObject>> _bereinigungsDaten =
		new LinkedHashMap<BereinigungsListener, Set<SystemObject>>();
	
	
	/**
	 * Meldet einen Listener zum Erhalten der Bereinigungsinformation
	 * 
	 * @param listener
	 */
	public void anmeldenBereinigung(BereinigungsListener listener, SystemObject objekt){
		Set<SystemObject> liste = _bereinigungsDaten.get(listener);
		if(liste == null){
			// The set for a listener is created on its first registration. As a set, it ignores a
			// duplicate registration of the same object.
			liste = new LinkedHashSet<SystemObject>();
			_bereinigungsDaten.put(listener, liste);
		}
		liste.add(objekt);
	}
	
	/**
	 * Meldet einen Listener zum Erhalten der Bereinigungsinformation ab.
	 * 
	 * @param listener
	 */
	public void abmeldenBereinigung(BereinigungsListener listener, SystemObject objekt){
		Set<SystemObject> liste = _bereinigungsDaten.get(listener);
		if(liste != null){
			liste.remove(objekt);
			// A listener with no objects left is dropped, so the map only holds listeners that
			// still watch something.
			if(liste.isEmpty()){
				_bereinigungsDaten.remove(listener);
			}
		}
	}
}
