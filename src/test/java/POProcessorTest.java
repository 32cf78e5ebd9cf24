/*
 * Builds POProcessor directly from a table of option definitions and an argument array, with no
 * logger so messages go to the console. The tests check errorCount and the getters for prefix
 * matching, booleans, lists, defaults and property file overrides.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class POProcessorTest extends ProgramCase {
	static PODef[] defs() {
		// Version and Verbosity share the prefix "Ver", and Log is also the start of LogFileName.
		// These overlaps are what the prefix rules are tested against.
		PODef[] odf = { new PODef("Version", "Boolean", "false"),
						new PODef("Verbosity", "Int", "3"),
						new PODef("Log", "String", null),
						new PODef("LogFileName", "OutFileAny", null),
						new PODef("Recurse", "Boolean", "true"),
						new PODef("Input", "StringList", null),
						new PODef("?", "BuiltInHelp", "false"),
						new PODef("PropertyFile", "Validating", null) };
		return odf;
	}

	@Test
	public void keywordsIgnoreCaseAndMayBeShortened() {
		// "-LOG" exactly matches Log, so it wins over LogFileName. "-Rec no" takes no as the
		// Boolean's value. "-Help" selects the BuiltInHelp option "?". "x.jar, y.jar" is one
		// argument that is split on commas and trimmed.
		POProcessor po = new POProcessor(defs(), new String[] {"-verb", "5", "-LOG", "a", "-LogF", "b",
				"-Rec", "no", "-In", "x.jar, y.jar", "-Help"}, null);
		assertEquals(0, po.errorCount);
		assertEquals(5, po.getInt("Verbosity"));
		assertEquals("a", po.getString("Log"));
		assertEquals("b", po.getString("LogFileName"));
		assertFalse(po.getBool("Recurse"));
		assertEquals(2, po.getCount("Input"));
		assertEquals("y.jar", po.getString("Input", 2));
		assertTrue(po.getBool("?"));
		assertTrue(po.keywordUsed("verbosity"));
		// Version has a default but was not given, and only setValue records a keyword as used.
		assertFalse(po.keywordUsed("Version"));
	}

	@Test
	public void badOptionsAreCounted() {
		// There are five errors: -Ver is ambiguous, -Bogus is unknown, stray does not start with a
		// dash, x is not a whole number for Verbosity, and -Input has no value after it. Verbosity
		// keeps its default of 3.
		POProcessor po = new POProcessor(defs(), new String[] {"-Ver", "-Bogus", "stray", "-Verbosity", "x", "-Input"}, null);
		assertEquals(5, po.errorCount);
		assertEquals(3, po.getInt("Verbosity"));
		assertNull(po.getString("Input"));
	}

	@Test
	public void commandLineOverridesPropertyFile() throws Exception {
		File P = write("p.properties", "Verbosity=1\nLog=fromFile\nRecurse=no\n");
		// -Prop selects the Validating option, and its file is read after all arguments. Log was
		// given on the command line, so the file's value is skipped, while Verbosity and Recurse
		// come from the file.
		POProcessor po = new POProcessor(defs(), new String[] {"-Prop", P.getPath(), "-Log", "fromCommand"}, null);
		assertEquals(0, po.errorCount);
		assertEquals("fromCommand", po.getString("Log"));
		assertEquals(1, po.getInt("Verbosity"));
		assertFalse(po.getBool("Recurse"));
		// Verb is not a full keyword, and maybe is not a Boolean value, so each line counts as one
		// error.
		write("p.properties", "Verb=1\nRecurse=maybe\n");
		assertEquals(2, new POProcessor(defs(), new String[] {"-PropertyFile", P.getPath()}, null).errorCount);
	}
}
