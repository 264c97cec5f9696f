/*
 * Shares one connection and one Engstellenverwaltung on netz.test across all tests, built the way
 * main builds them, and offers calls that add and remove Baustelle objects in the Baustellen set
 * of vmn.test, send traffic strengths and build the Data records that Baustelle and its management
 * read. The first getInstance call runs the field initialisers, so a net without
 * VerkehrsModellNetze shows up there as an IllegalArgumentException. Records built here take
 * effect only once they are sent.
 */
package de.aldenor.vew.engvew.testtools;

import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.MutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.Engstellenverwaltung;
import de.aldenor.vew.engvew.verwaltung.VerwaltungBaustellen;

/**
 * Verbindet sich mit dem Stand-in des Datenverteilers, startet die Verwaltungen auf dem Testnetz
 * wie die Engstellenverwaltung und baut die Daten der Tests.
 */
public class JUnitHelper {
	/**
	 * Created lazily by getInstance and then kept for the whole test run.
	 */
	private static JUnitHelper _instance;

	private final ClientDavInterface _connection = new ClientDavConnection();

	private final Engstellenverwaltung _engstellenverwaltung = new Engstellenverwaltung(_connection,
			(ConfigurationObject) _connection.getDataModel().getObject("netz.test"));

	/** Zählt die erzeugten Baustellen, für eindeutige PIDs */
	private int _anzahlBaustellen;

	/**
	 * Synchronized so that concurrent first calls build only one helper, and with it only one set
	 * of managements subscribed on the connection.
	 */
	public static synchronized JUnitHelper getInstance() {
		if(_instance == null) {
			_instance = new JUnitHelper();
		}
		return _instance;
	}

	public ClientDavInterface getConnection() {
		return _connection;
	}

	public VerwaltungBaustellen getEngVew() {
		return _engstellenverwaltung.getVerwaltungBaustellen();
	}

	private MutableSet getBaustellen() {
		return ((ConfigurationObject) _connection.getDataModel().getObject("vmn.test")).getMutableSet("Baustellen");
	}

	/** Erzeugt eine Baustelle in der Menge Baustellen des Testnetzes */
	public SystemObject erzeugeBaustelle() {
		// Counting up before building the PID gives baustelle.test.1 on the first call and
		// baustelle.test.2 on the second, so repeated calls never reuse a PID.
		_anzahlBaustellen++;
		SystemObject baustelle = _connection.getDataModel().createDynamicObject("typ.baustelle",
				"baustelle.test." + _anzahlBaustellen, "Baustelle " + _anzahlBaustellen);
		// Adding to the set is what lets a management watching it create its Baustelle; the object
		// is returned for lookups among the managed situations.
		getBaustellen().add(baustelle);
		return baustelle;
	}

	public void loescheBaustelle(SystemObject baustelle) {
		// Removed from the set before deletion, so the watching management still gets the object
		// and can unsubscribe its Baustelle.
		getBaustellen().remove(baustelle);
		_connection.getDataModel().deleteObject(baustelle);
	}

	/** Sendet die Verkehrsstärke eines Messquerschnitts in Fzg/h */
	public void setzeVerkehrstaerkeMq(SystemObject mq, int verkehrsstaerke) {
		sendeVerkehrsstaerke(mq, verkehrsstaerke);
	}

	/** Sendet die Verkehrsstärke eines Fahrstreifens in Fzg/h */
	public void setzeVerkehrstaerkeFs(SystemObject fs, int verkehrsstaerke) {
		sendeVerkehrsstaerke(fs, verkehrsstaerke);
	}

	/**
	 * Sent under atg.verkehrsStärke with aspect asp.analyse, the description Baustelle reads back
	 * with getData when it checks; the value is in Fzg/h, so 1200 becomes 20 Fzg/min in the lane
	 * check.
	 */
	private void sendeVerkehrsstaerke(SystemObject objekt, int verkehrsstaerke) {
		DataModel dataModel = _connection.getDataModel();
		Data daten = new Data();
		daten.getItem("Verkehrsstärke").asNumberValue().set(verkehrsstaerke);
		_connection.sendData(new ResultData(objekt, new DataDescription(dataModel.getAttributeGroup("atg.verkehrsStärke"),
				dataModel.getAspect("asp.analyse")), _connection.getTime(), daten));
	}

	/**
	 * StartZeit and Dauer are only set here; Situation reads the segment list and both offsets,
	 * which lie on the first and the last segment.
	 */
	public Data getDataSituationsEigenschaften(long startZeit, long dauer, SystemObject[] segmente, long startOffset, long endOffset) {
		Data daten = new Data();
		daten.getItem("StartZeit").asNumberValue().set(startZeit);
		daten.getItem("Dauer").asNumberValue().set(dauer);
		Data.Array feld = daten.getArray("StraßenSegmente");
		feld.setLength(segmente.length);
		for(int i = 0; i < segmente.length; i++) {
			feld.getItem(i).asReferenceValue().setSystemObject(segmente[i]);
		}
		daten.getItem("StartOffset").asNumberValue().set(startOffset);
		daten.getItem("EndOffset").asNumberValue().set(endOffset);
		return daten;
	}

	public Data getDataBaustellenEigenschaften(String status, int restKapazitaet) {
		Data daten = new Data();
		daten.getItem("Status").asTextValue().setText(status);
		daten.getItem("RestKapazität").asNumberValue().set(restKapazitaet);
		return daten;
	}

	/**
	 * The count is written separately from the array: Baustelle reads that many entries, so a
	 * count of 1 with lagen HFS and 1ÜFS marks only HFS as closed.
	 */
	public Data getDataBaustellenEigenschaftenErweitert(int anzahlGesperrt, String[] lagen) {
		Data daten = new Data();
		daten.getItem("AnzahlGesperrteFahrstreifen").asNumberValue().set(anzahlGesperrt);
		Data.Array feld = daten.getArray("LageGesperrteFahrstreifen");
		feld.setLength(lagen.length);
		for(int i = 0; i < lagen.length; i++) {
			feld.getItem(i).asTextValue().setText(lagen[i]);
		}
		return daten;
	}

	/**
	 * VerwaltungBaustellen takes both parameters from every record it receives, so sending this
	 * record also replaces MaxVsGesperrteFs with whatever it holds for that item.
	 */
	public Data getDataFaktorMaxVerkehrsStaerke(float faktor) {
		Data daten = new Data();
		daten.getItem("FaktorMaxVerkehrsStärke").asNumberValue().set(faktor);
		return daten;
	}

	/**
	 * The limit is in Fzg/min and is compared with the lane's Fzg/h divided by 60; like the factor
	 * record, sending it replaces the other parameter too.
	 */
	public Data getDataMaxVsGesperrteFs(int maxVs) {
		Data daten = new Data();
		daten.getItem("MaxVsGesperrteFs").asNumberValue().set(maxVs);
		return daten;
	}
}
