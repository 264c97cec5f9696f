/*
 * Runs the four engstelle test classes together as one JUnit 4 suite, in the listed order: lane,
 * bottleneck and congestion checks for Baustelle first, then Unfall.
 */
package de.aldenor.vew.engvew;

import de.aldenor.vew.engvew.engstelle.TestBaustelleEngpass;
import de.aldenor.vew.engvew.engstelle.TestBaustelleFahrstreifen;
import de.aldenor.vew.engvew.engstelle.TestBaustelleStau;
import de.aldenor.vew.engvew.engstelle.TestUnfall;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
   TestBaustelleFahrstreifen.class,
   TestBaustelleEngpass.class,
   TestBaustelleStau.class,
   TestUnfall.class
})
public class AllTests {
}
