/*
 * Tests the construction site's closed-lane check against a traffic volume and a maximum volume
 * parameter. One-time setup creates the site, sets per-lane volumes on two measuring cross
 * sections and builds two ordered lists of eight input combinations. Each test finds the managed
 * Baustelle, feeds the entries in list order through update, waits, then calls
 * pruefeGesperrteFahrstreifen and asserts on the count and Lage of the reported lanes. The site
 * object and both lists are static, so they are filled once per class and released in
 * tearDownAfterClass.
 */
package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.testtools.InputData;
import de.aldenor.vew.engvew.testtools.JUnitHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Both test methods share the static site and input lists, and their assertions depend on the
 * exact order in which setUpBeforeClass appends entries.
 */
public class TestBaustelleFahrstreifen {
	
	/**
	 * Systemobjekt
	 */
	private static SystemObject _sysObjBaustelle = null; 
	
	/**
	 * Baustelleninputs für Szenario 2 Fzg/min
	 */
	private static List<InputData> _baustellenData2 = new LinkedList<InputData>();
	
	/**
	 * Baustelleninputs für Szenario 4 Fzg/min
	 */
	private static List<InputData> _baustellenData4 = new LinkedList<InputData>();

		

	/**
	 * Erzeugt die Eingangsdaten für zwei Szenarien (2 Fzg/min und 4 Fzg/min),
	 * jeweils in folgender Reihenfolge:<br>
	 * (Maximale Vs = 3)<br>
	 * Baustelle  (keine Sperrungen)<br>
	 * Baustelle  (HFS gesperrt)<br>
	 * Baustelle  (1ÜFS gesperrt)<br>
	 * Baustelle  (HFS u 1ÜFS gesperrt)<br>
	 * <br>
	 * (Maximale Vs = 1 bzw. 5)<br>
	 * Baustelle  (HFS u 1ÜFS gesperrt)<br>
	 * Baustelle  (1ÜFS gesperrt)<br>
	 * Baustelle  (HFS gesperrt)<br>
	 * Baustelle  (keine Sperrungen)<br>
	 * 
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The created site object is kept for tearDownAfterClass and for locating the matching
		// managed Baustelle in each test.
		_sysObjBaustelle = JUnitHelper.getInstance().erzeugeBaustelle();
		DataModel dav = JUnitHelper.getInstance().getConnection().getDataModel();
		// All four data descriptions built below use this same aspect with different attribute
		// groups.
		Aspect asp = dav.getAspect("asp.parameterSoll");
		AttributeGroup baSitEig = dav.getAttributeGroup("atg.situationsEigenschaften"); 
		DataDescription dataDescrSitEig = new DataDescription(baSitEig, asp);
		AttributeGroup baBaEig = dav.getAttributeGroup("atg.baustellenEigenschaften"); 
		DataDescription dataDescrBaEig = new DataDescription(baBaEig, asp);
		AttributeGroup baBaEigErw = dav.getAttributeGroup("atg.baustellenEigenschaftenErweitert"); 
		DataDescription dataDescrBaEigErw = new DataDescription(baBaEigErw, asp);
		AttributeGroup baEnVerPar = dav.getAttributeGroup("atg.engstellenVerwaltungParameter"); 
		DataDescription dataDescrEnVerPar = new DataDescription(baEnVerPar, asp);

		// One timestamp is used for every ResultData below and is also passed as the first
		// argument to the situation properties.
		long zeit = JUnitHelper.getInstance().getConnection().getTime();
		
		SystemObject mq7Hfb1Sw = dav.getObject("mq.bw.mq_7_hfb1_sw");
		SystemObject assMq7Mq8 = dav.getObject("ass.p.11908.p.11909.0");
		// The cast is needed to reach getNonMutableSet. Every lane in the set gets the same
		// volume, so any lane later reported as closed carries 120 veh/h.
		for(SystemObject fs:((ConfigurationObject)mq7Hfb1Sw).getNonMutableSet("FahrStreifen").getElements()) {
			JUnitHelper.getInstance().setzeVerkehrstaerkeFs(fs,120); // Verkehrsstärke 120 Fzg/Stunde = 2 Fzg/Minute
		}
		SystemObject mq8Hfb1Sw = dav.getObject("mq.bw.mq_8_hfb1_sw");
		SystemObject assMq8Mq9 = dav.getObject("ass.p.11909.p.11910.0");
		for(SystemObject fs:((ConfigurationObject)mq8Hfb1Sw).getNonMutableSet("FahrStreifen").getElements()) {
			JUnitHelper.getInstance().setzeVerkehrstaerkeFs(fs,240); // Verkehrsstärke 240 Fzg/Stunde = 4 Fzg/Minute
		}

		
		// The same site properties are reused unchanged in all sixteen entries of both lists.
		ResultData baEig2 = new ResultData(_sysObjBaustelle,dataDescrBaEig,zeit,JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",300));
		ResultData enBaEnVerPar2 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),dataDescrEnVerPar,zeit,JUnitHelper.getInstance().getDataMaxVsGesperrteFs(3));	//	MaxVS = 3
		// The 2 veh/min scenario places the site on assMq7Mq8, paired with the cross section whose
		// lanes were set to 120 veh/h above.
		ResultData baSitEig2 = new ResultData(_sysObjBaustelle,dataDescrSitEig,zeit,JUnitHelper.getInstance().getDataSituationsEigenschaften(zeit, 0, new SystemObject[]{assMq7Mq8}, 100, 900));
		// In these four variants the first argument equals the number of closed lane names: 0 for
		// none, 1 for HFS, 1 for 1ÜFS and 2 for both.
		ResultData baErwE2LL = new ResultData(_sysObjBaustelle,dataDescrBaEigErw,zeit,JUnitHelper.getInstance().getDataBaustellenEigenschaftenErweitert(0, new String[]{})); 
		ResultData baErwE2HFS = new ResultData(_sysObjBaustelle,dataDescrBaEigErw,zeit,JUnitHelper.getInstance().getDataBaustellenEigenschaftenErweitert(1, new String[]{"HFS"})); 		
		ResultData baErwE21Ue = new ResultData(_sysObjBaustelle,dataDescrBaEigErw,zeit,JUnitHelper.getInstance().getDataBaustellenEigenschaftenErweitert(1, new String[]{"1ÜFS"})); 		
		ResultData baErwE2HFS1Ue = new ResultData(_sysObjBaustelle,dataDescrBaEigErw,zeit,JUnitHelper.getInstance().getDataBaustellenEigenschaftenErweitert(2, new String[]{"HFS","1ÜFS"})); 		
		// Entries 1 to 4 keep MaxVs 3 and step from no closures to both lanes closed.
		_baustellenData2.add(new InputData(enBaEnVerPar2,baSitEig2,baEig2,baErwE2LL,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2,baSitEig2,baEig2,baErwE2HFS,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2,baSitEig2,baEig2,baErwE21Ue,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2,baSitEig2,baEig2,baErwE2HFS1Ue,null));
		// Entries 5 to 8 switch to MaxVs 1 and run the closures in reverse, so the list ends with
		// no closures again.
		ResultData enBaEnVerPar2B = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),dataDescrEnVerPar,zeit,JUnitHelper.getInstance().getDataMaxVsGesperrteFs(1));	//	MaxVS = 1
		_baustellenData2.add(new InputData(enBaEnVerPar2B,baSitEig2,baEig2,baErwE2HFS1Ue,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2B,baSitEig2,baEig2,baErwE21Ue,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2B,baSitEig2,baEig2,baErwE2HFS,null));
		_baustellenData2.add(new InputData(enBaEnVerPar2B,baSitEig2,baEig2,baErwE2LL,null));

		// Same value as enBaEnVerPar2, but built as its own ResultData for the second list.
		ResultData enBaEnVerPar4 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),dataDescrEnVerPar,zeit,JUnitHelper.getInstance().getDataMaxVsGesperrteFs(3));	//	MaxVS = 3	
		ResultData baSitEig4 = new ResultData(_sysObjBaustelle,dataDescrSitEig,zeit,JUnitHelper.getInstance().getDataSituationsEigenschaften(zeit, 0, new SystemObject[]{assMq8Mq9}, 100, 900));
		_baustellenData4.add(new InputData(enBaEnVerPar4,baSitEig4,baEig2,baErwE2LL,null));	
		_baustellenData4.add(new InputData(enBaEnVerPar4,baSitEig4,baEig2,baErwE2HFS,null));
		_baustellenData4.add(new InputData(enBaEnVerPar4,baSitEig4,baEig2,baErwE21Ue,null));
		_baustellenData4.add(new InputData(enBaEnVerPar4,baSitEig4,baEig2,baErwE2HFS1Ue,null));
		// With MaxVs 5 the second half of the 4 veh/min list repeats the reversed closure
		// sequence.
		ResultData enBaEnVerPar4B = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),dataDescrEnVerPar,zeit,JUnitHelper.getInstance().getDataMaxVsGesperrteFs(5));	//	MaxVS = 5
		_baustellenData4.add(new InputData(enBaEnVerPar4B,baSitEig4,baEig2,baErwE2HFS1Ue,null));
		_baustellenData4.add(new InputData(enBaEnVerPar4B,baSitEig4,baEig2,baErwE21Ue,null));
		_baustellenData4.add(new InputData(enBaEnVerPar4B,baSitEig4,baEig2,baErwE2HFS,null));
		_baustellenData4.add(new InputData(enBaEnVerPar4B,baSitEig4,baEig2,baErwE2LL,null));

		JUnitHelper.getInstance().getConnection().sleep(1000);
	}


	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// The lists are static and only appended to in setup, so clearing them keeps stale entries
		// from carrying over if the class is set up again.
		JUnitHelper.getInstance().loescheBaustelle(_sysObjBaustelle);
		_sysObjBaustelle = null;
		_baustellenData2.clear();
		_baustellenData4.clear();
	}


	@Before
	public void setUp() throws Exception {
	}


	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Reads the Lage text from the lane's configuration data. A null text becomes an empty string
	 * so the equals and contains checks in the tests cannot fail on null. Objects that are not of
	 * type typ.fahrStreifen are rejected with IllegalArgumentException.
	 */
	private String getFahrstreifenLage(SystemObject fs) {
		if(!fs.isOfType("typ.fahrStreifen")) {
			throw new IllegalArgumentException("Objekt vom Typ typ.fahrStreifen erwartet");
		}
		DataModel dav = JUnitHelper.getInstance().getConnection().getDataModel();
		AttributeGroup atgFs = dav.getAttributeGroup("atg.fahrStreifen"); 
		Data fsData = fs.getConfigurationData(atgFs);
		String lageFs=fsData.getItem("Lage").asTextValue().getText();
		lageFs=(lageFs==null?"":lageFs);
		return lageFs;
	}
	
	/**
	 * Input: Betrachtung der gesperrten Fahrstreifen für 2 Fzg pro Minute
	 */
	@Test
	public final void testpruefeGesperrteFahrstreifenVS2() {
		//Baustellenobjekt finden
		Baustelle sysBaustelle = null;
		// Searches the administration's managed situations for the one built on the site object
		// and stops at the first match.
		for(Situation situation:JUnitHelper.getInstance().getEngVew().getVerwalteteObjekte()) {
			if(situation.getObjekt().equals(_sysObjBaustelle)) {
				sysBaustelle = ((Baustelle)situation);
				break;
			}
		}
		// Fails if no managed situation matched, and also requires the managed object to be the
		// same instance as the site object.
		Assert.assertTrue("Baustelle wird verwaltet",sysBaustelle != null && sysBaustelle.getObjekt()==_sysObjBaustelle);

		// j is the 1-based position of the current entry, and the if-blocks below are keyed to the
		// list order from setUpBeforeClass.
		int j=0;
		for(InputData data:_baustellenData2) {
			// Site data goes to the Baustelle one record per call, while the MaxVs parameter goes
			// to the administration on the next line.
			sysBaustelle.update(new ResultData[]{data.situationsEigenschaften});
			sysBaustelle.update(new ResultData[]{data.baustellenEigenschaften});
			sysBaustelle.update(new ResultData[]{data.baustellenEigenschaftenErweitert});
			// Maximale Verkehrsstärke für gesperrte Fahrstreifen in der Verwaltung setzen
			JUnitHelper.getInstance().getEngVew().update(new ResultData[]{data.engstellenVerwaltung});
			
			j++;
			// The check runs only after this pause following the updates.
			JUnitHelper.getInstance().getConnection().sleep(1500);
			// Each reported element exposes the affected lane as fs, which is then mapped to its
			// Lage for the assertions.
			Collection<ErgebnisFsPruefung> ergebnisVerletzung = sysBaustelle.pruefeGesperrteFahrstreifen(); 
			// Entries 1 to 4 use MaxVs 3. A volume of 2 veh/min per lane does not exceed 3, so no
			// violation is expected for any closure variant.
			if(j==1) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==2) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==3) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==4) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			// MaxVs 1 with both lanes closed: 2 > 1 on each closed lane, so two results are
			// expected. Collecting Lage values in a set makes the check independent of iteration
			// order.
			if(j==5) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 2 Fahrstreifen verletzt", ergebnisVerletzung.size()==2);
				Set<String> lagen = new HashSet<String> ();
				for(ErgebnisFsPruefung fsPr:ergebnisVerletzung) {
					lagen.add(getFahrstreifenLage(fsPr.fs));
				}
				Assert.assertTrue("Betroffener Fahrstreifen ist HFS", lagen.contains("HFS"));
				Assert.assertTrue("Betroffener Fahrstreifen ist 1ÜFS", lagen.contains("1ÜFS"));
			}
			// Only 1ÜFS is closed, so exactly that one lane is expected.
			if(j==6) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 1 Fahrstreifen verletzt", ergebnisVerletzung.size()==1);
				Assert.assertTrue("Betroffener Fahrstreifen ist 1ÜFS", getFahrstreifenLage(ergebnisVerletzung.iterator().next().fs).equals("1ÜFS"));
			}
			if(j==7) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 1 Fahrstreifen verletzt", ergebnisVerletzung.size()==1);
				Assert.assertTrue("Betroffener Fahrstreifen ist HFS", getFahrstreifenLage(ergebnisVerletzung.iterator().next().fs).equals("HFS"));
			}
			// With no closures nothing is reported, even though the volume of 2 exceeds MaxVs 1.
			if(j==8) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			// The line is printed only after every assertion for this entry has passed.
			System.out.println("Prüfung gesperrte FS (VS 2 Fzg/min) Nr. " + j + ": OK");
		}
	}
	
	/**
	 * Input: Betrachtung der gesperrten Fahrstreifen für 4 Fzg pro Minute
	 */
	@Test
	public final void testpruefeGesperrteFahrstreifenVS4() {
		//Baustellenobjekt finden
		Baustelle sysBaustelle = null;
		// Uses the same lookup as the 2 veh/min test, so both tests run against the one shared
		// site.
		for(Situation situation:JUnitHelper.getInstance().getEngVew().getVerwalteteObjekte()) {
			if(situation.getObjekt().equals(_sysObjBaustelle)) {
				sysBaustelle = ((Baustelle)situation);
				break;
			}
		}
		Assert.assertTrue("Baustelle wird verwaltet",sysBaustelle != null && sysBaustelle.getObjekt()==_sysObjBaustelle);

		int j=0;
		for(InputData data:_baustellenData4) {
			sysBaustelle.update(new ResultData[]{data.situationsEigenschaften});
			sysBaustelle.update(new ResultData[]{data.baustellenEigenschaften});
			// The site is updated here with the 4 veh/min scenario data, which places it on
			// assMq8Mq9.
			sysBaustelle.update(new ResultData[]{data.baustellenEigenschaftenErweitert});			
			// Maximale Verkehrsstärke für gesperrte Fahrstreifen in der Verwaltung setzen
			JUnitHelper.getInstance().getEngVew().update(new ResultData[]{data.engstellenVerwaltung});
			
			j++;
			JUnitHelper.getInstance().getConnection().sleep(1500);
			Collection<ErgebnisFsPruefung> ergebnisVerletzung = sysBaustelle.pruefeGesperrteFahrstreifen(); 
			// With no closures the result is empty even though the volume of 4 exceeds MaxVs 3.
			if(j==1) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==2) {
				// 4 > 3 on the closed HFS, so exactly one result on that lane is expected.
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 1 Fahrstreifen verletzt", ergebnisVerletzung.size()==1);
				Assert.assertTrue("Betroffener Fahrstreifen ist HFS", getFahrstreifenLage(ergebnisVerletzung.iterator().next().fs).equals("HFS"));
			}
			if(j==3) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 1 Fahrstreifen verletzt", ergebnisVerletzung.size()==1);
				Assert.assertTrue("Betroffener Fahrstreifen ist 1ÜFS", getFahrstreifenLage(ergebnisVerletzung.iterator().next().fs).equals("1ÜFS"));
			}			
			if(j==4) {
				// With both lanes closed under MaxVs 3, both HFS and 1ÜFS are expected.
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen für 2 Fahrstreifen verletzt", ergebnisVerletzung.size()==2);
				Set<String> lagen = new HashSet<String> ();
				for(ErgebnisFsPruefung fsPr:ergebnisVerletzung) {
					lagen.add(getFahrstreifenLage(fsPr.fs));
				}
				Assert.assertTrue("Betroffener Fahrstreifen ist HFS", lagen.contains("HFS"));
				Assert.assertTrue("Betroffener Fahrstreifen ist 1ÜFS", lagen.contains("1ÜFS"));
			}
			// Entries 5 to 8 use MaxVs 5, and a volume of 4 does not exceed it, so every closure
			// variant yields an empty result.
			if(j==5) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==6) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==7) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			if(j==8) {
				Assert.assertTrue("Prüfung gesperrte Fahrstreifen nicht verletzt",ergebnisVerletzung.isEmpty());
			}
			System.out.println("Prüfung gesperrte FS (VS 4 Fzg/min) Nr. " + j + ": OK");
		}
	}	
}
