/*
 * Checks the managements as Engstellenverwaltung starts them: that the Staus management picks up
 * and drops Stau objects and informs only the cleanup listeners of the removed object, that a
 * Baustelle receives its data and the management's parameters over the connection and reports a
 * bottleneck, and that a net without VerkehrsModellNetze is refused. The Baustellen test uses the
 * shared JUnitHelper connection, while the other two build their own, each with a separate
 * DataModel.
 */
package de.aldenor.vew.engvew.verwaltung;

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
import de.aldenor.vew.engvew.engstelle.Baustelle;
import de.aldenor.vew.engvew.engstelle.ErgebnisEngpassPruefung;
import de.aldenor.vew.engvew.engstelle.Situation;
import de.aldenor.vew.engvew.testtools.JUnitHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Verwaltung der Situationen, mit den Verwaltungen so gestartet, wie die Engstellenverwaltung sie
 * startet.
 */
public class TestVerwaltung {

	/**
	 * Collects the objects of the managed situations, in the order the management stored them, for
	 * contains checks.
	 */
	private static List<SystemObject> verwaltet(VerwaltungSituationen verwaltung) {
		List<SystemObject> objekte = new ArrayList<SystemObject>();
		for(Situation situation : verwaltung.getVerwalteteObjekte()) {
			objekte.add(situation.getObjekt());
		}
		return objekte;
	}

	/**
	 * Ein Stau in der Menge Staus wird verwaltet, ein Objekt anderen Typs nicht; verlässt der Stau
	 * die Menge, erfährt es nur der für ihn angemeldete BereinigungsListener, auch wenn er sich dabei
	 * abmeldet.
	 */
	@Test
	public final void testVerwaltungStaus() {
		// A connection of its own has its own DataModel, so the objects created below stay out of
		// the helper's shared model.
		ClientDavInterface verbindung = new ClientDavConnection();
		DataModel dataModel = verbindung.getDataModel();
		VerwaltungStaus verwaltung = new Engstellenverwaltung(verbindung,
				(ConfigurationObject) dataModel.getObject("netz.test")).getVerwaltungStaus();
		MutableSet staus = ((ConfigurationObject) dataModel.getObject("vmn.test")).getMutableSet("Staus");
		SystemObject stau = dataModel.createDynamicObject("typ.stau", "stau.test", "Stau");
		SystemObject baustelle = dataModel.createDynamicObject("typ.baustelle", "baustelle.test", "Baustelle");
		staus.add(stau);
		// A Baustelle put into the Staus set checks the type filter: the management is expected to
		// create no situation for it, so it never enters the managed map.
		staus.add(baustelle);
		assertTrue("Stau wird verwaltet", verwaltet(verwaltung).contains(stau));
		assertFalse("Objekt anderen Typs wird nicht verwaltet", verwaltet(verwaltung).contains(baustelle));

		// Der Listener meldet sich im Aufruf für den bereinigten Stau ab
		List<SystemObject> bereinigt = new ArrayList<SystemObject>();
		// The listener unsubscribes itself while being notified, so the test also exercises a
		// listener list that changes during notification.
		VerwaltungStaus.BereinigungsListener listener = new VerwaltungStaus.BereinigungsListener() {
			public void bereinige(SystemObject objekt) {
				bereinigt.add(objekt);
				verwaltung.abmeldenBereinigung(this, objekt);
			}
		};
		verwaltung.anmeldenBereinigung(listener, stau);
		// The same listener is also registered for stau.beispiel, together with a second one that
		// fails the test, so any call for another Stau shows up.
		verwaltung.anmeldenBereinigung(listener, dataModel.getObject("stau.beispiel"));
		verwaltung.anmeldenBereinigung(objekt -> fail("Listener eines anderen Staus informiert"),
				dataModel.getObject("stau.beispiel"));
		staus.remove(stau);
		// Exactly one call with the removed Stau is expected, although the listener is registered
		// for two objects.
		assertEquals("Listener des Staus informiert", List.of(stau), bereinigt);
		assertFalse("Stau wird nicht mehr verwaltet", verwaltet(verwaltung).contains(stau));
	}

	/** Sendet Daten (Aspekt asp.parameterSoll) über den Datenverteiler */
	private static void sende(SystemObject objekt, String atg, Data daten) {
		// Uses the helper's connection, where the managed Baustelle is subscribed; sendData stores
		// the data as current and calls each subscribed receiver before returning, so checks right
		// after see the new values.
		ClientDavInterface verbindung = JUnitHelper.getInstance().getConnection();
		DataModel dataModel = verbindung.getDataModel();
		verbindung.sendData(new ResultData(objekt, new DataDescription(dataModel.getAttributeGroup(atg),
				dataModel.getAspect("asp.parameterSoll")), verbindung.getTime(), daten));
	}

	/**
	 * Eine Baustelle in der Menge Baustellen wird verwaltet; ihre Daten und die Parameter der
	 * Verwaltung, über den Datenverteiler gesendet, lassen pruefeEngpass den Messquerschnitt hinter
	 * ihr melden; verlässt sie die Menge, wird sie nicht mehr verwaltet.
	 */
	@Test
	public final void testVerwaltungBaustellen() {
		JUnitHelper helper = JUnitHelper.getInstance();
		DataModel dataModel = helper.getConnection().getDataModel();
		VerwaltungBaustellen verwaltung = helper.getEngVew();
		SystemObject objekt = helper.erzeugeBaustelle();
		Baustelle baustelle = null;
		for(Situation situation : verwaltung.getVerwalteteObjekte()) {
			// Compared by identity, since the management keys its situations by the very object
			// the helper created.
			if(situation.getObjekt() == objekt) {
				baustelle = (Baustelle) situation;
			}
		}
		assertTrue("Baustelle wird verwaltet", baustelle != null);

		SystemObject mq = dataModel.getObject("mq.bw.mq_6_hfb1_sw");
		// The strength is stored as current data, and pruefeEngpass fetches it only when it runs,
		// so sending it before the situation data works.
		helper.setzeVerkehrstaerkeMq(mq, 1300);
		// One segment with offsets 50 to 450: pruefeEngpass then searches that segment for the
		// nearest measuring cross-section beyond 450, which the test expects to be mq.
		sende(objekt, "atg.situationsEigenschaften", helper.getDataSituationsEigenschaften(helper.getConnection().getTime(),
				0, new SystemObject[] {dataModel.getObject("ass.p.11907.p.11908.0")}, 50, 450));
		sende(objekt, "atg.baustellenEigenschaften", helper.getDataBaustellenEigenschaften("gültig", 950));
		// 950 × 1,4 = 1330 liegt über 1300, 950 × 1,3 = 1235 darunter
		sende(verwaltung.getObjekt(), "atg.engstellenVerwaltungParameter", helper.getDataFaktorMaxVerkehrsStaerke(1.4f));
		// Each parameter send reaches VerwaltungBaustellen.update at once, so this check already
		// uses the factor just sent.
		assertTrue("Prüfung Engpass nicht verletzt", baustelle.pruefeEngpass().isEmpty());
		sende(verwaltung.getObjekt(), "atg.engstellenVerwaltungParameter", helper.getDataFaktorMaxVerkehrsStaerke(1.3f));
		Collection<ErgebnisEngpassPruefung> ergebnis = baustelle.pruefeEngpass();
		// Exactly one result, for the very mq object the strength was sent for.
		assertTrue("Engpass am Messquerschnitt hinter der Baustelle", ergebnis.size() == 1 && ergebnis.iterator().next().mq == mq);

		// Removal from the set makes the management drop and unsubscribe the Baustelle before the
		// object is deleted.
		helper.loescheBaustelle(objekt);
		assertFalse("Baustelle wird nicht mehr verwaltet", verwaltet(verwaltung).contains(objekt));
	}

	/**
	 * The constructor is expected to refuse an object without VerkehrsModellNetze, for which
	 * initialisiereNetz returns false whether the set is missing or empty.
	 */
	@Test(expected = IllegalArgumentException.class)
	public final void testNetzOhneVerkehrsModellNetze() {
		ClientDavInterface verbindung = new ClientDavConnection();
		new VerwaltungStaus(verbindung, (ConfigurationObject) verbindung.getDataModel().getObject("mq.bw.mq_6_hfb1_sw"));
	}
}
