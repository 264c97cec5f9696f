package de.aldenor.vew.engvew;

import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sys.funclib.debug.Debug;
import de.aldenor.vew.engvew.engstelle.Situation;
import de.aldenor.vew.engvew.verwaltung.VerwaltungBaustellen;
import de.aldenor.vew.engvew.verwaltung.VerwaltungSituationen;
import de.aldenor.vew.engvew.verwaltung.VerwaltungStaus;

import java.util.List;

/**
 * Die Engstellenverwaltung: verbindet sich mit dem Datenverteiler und verwaltet die Situationen
 * des Netzes, dessen PID als Argument übergeben wird, bis sie beendet wird.
 *
 */
public class Engstellenverwaltung
{

	private static final Debug _debug = Debug.getLogger();

	/** Verwaltung der Staus */
	private VerwaltungStaus _verwaltungStaus;

	/** Verwaltung der Baustellen */
	private VerwaltungBaustellen _verwaltungBaustellen;

	/**
	 * Erzeugt die Verwaltungen für das Netz
	 * 
	 * @param verbindung
	 * @param netz
	 */
	public Engstellenverwaltung(ClientDavInterface verbindung, ConfigurationObject netz)
	{
		_verwaltungStaus = new VerwaltungStaus(verbindung, netz);
		// Throws IllegalArgumentException when the net holds no VerkehrsModellNetze; main catches
		// it and exits with status 1.
		_verwaltungBaustellen = new VerwaltungBaustellen(verbindung, netz);
	}

	public VerwaltungStaus getVerwaltungStaus()
	{
		return _verwaltungStaus;
	}

	public VerwaltungBaustellen getVerwaltungBaustellen()
	{
		return _verwaltungBaustellen;
	}

	public static void main(String[] args) throws InterruptedException
	{
		ClientDavInterface verbindung = new ClientDavConnection();
		// Any argument count other than one yields null, which fails the instanceof check below
		// just like an unknown PID or a non-configuration object.
		SystemObject netz = (args.length == 1) ? verbindung.getDataModel().getObject(args[0]) : null;
		if(!(netz instanceof ConfigurationObject)){
			System.err.println("Aufruf: Engstellenverwaltung <PID des Netzes>; kein bekanntes Netz: " + String.join(" ", args));
			System.exit(1);
		}
		try{
			Engstellenverwaltung engstellenverwaltung = new Engstellenverwaltung(verbindung, (ConfigurationObject) netz);
			// Staus are logged first, then Baustellen, each manager in the order its situations
			// were created.
			for(VerwaltungSituationen verwaltung : List.of(engstellenverwaltung.getVerwaltungStaus(),
					engstellenverwaltung.getVerwaltungBaustellen())){
				for(Situation situation : verwaltung.getVerwalteteObjekte()){
					_debug.info("Verwaltet: " + situation.getClass().getSimpleName() + " " + situation.getObjekt());
				}
			}
		}
		catch(IllegalArgumentException e){
			System.err.println(e.getMessage());
			System.exit(1);
		}
		// Läuft als Dienst, bis der Prozess beendet wird
		Thread.currentThread().join();
	}
}
