/*
 * Runs jarUtility through ProgramCase in each of its modes: making a jar from files, directories
 * and a manifest, listing content, reading options from a property file and re-sequencing a jar.
 * The tests check the exit code, the console output, the log and the jars they produce. makeJar
 * builds test jars whose entries hold known text, so a test can check that content survives a
 * rewrite.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class JarUtilityTest extends ProgramCase {
	/**
	 * M is passed to the JarOutputStream constructor, which writes it as the first entry. Each
	 * entry then holds "content of NAME".
	 */
	static void makeJar(File jar, Manifest M, String... names) throws Exception {
		JarOutputStream JOS = new JarOutputStream(Files.newOutputStream(jar.toPath()), M);
		for (String name : names) {
			JOS.putNextEntry(new ZipEntry(name));
			JOS.write(("content of " + name).getBytes());
			JOS.closeEntry();
		}
		JOS.close();
	}

	@Test
	public void helpAndVersion() throws Exception {
		run(null, "jarUtility", "-?");
		// Help ends with exit code 0.
		assertEquals(0, rc);
		assertTrue(out.contains("This is a JAR utility program"));
		run(null, "jarUtility", "-Version");
		assertEquals(0, rc);
		// The version line uses ReSequenceJar.pgmVersion, so changing that field changes this
		// output.
		assertTrue(out.contains("ReSequenceJar version : " + ReSequenceJar.pgmVersion));
	}

	@Test
	public void makeJarFromDirectoryAndFile() throws Exception {
		write("src/a/one.txt", "one");
		write("src/a/b/two.txt", "two");
		write("big.txt", "a".repeat(5000));
		write("m.mf", "Manifest-Version: 1.0\nBuilt-By: me\n\n");
		run(null, "jarUtility", "-MakeJar", "-Input", "src,big.txt",
				"-JarOutName", "x.jar", "-mfMainClass", "Foo", "-mfClassPath", "a,b", "-mfValidateCP", "no",
				"-ManifestFile", "m.mf", "-Compression", "0");
		// Passing out as the message puts the program's output in the failure report.
		assertEquals(out, 0, rc);
		JarFile JF = new JarFile(new File(tmp.getRoot(), "x.jar"));
		// Entries from the directory input keep the directory's name as their prefix, such as
		// src/a/one.txt.
		assertEquals("one", new String(JF.getInputStream(JF.getEntry("src/a/one.txt")).readAllBytes()));
		assertEquals("two", new String(JF.getInputStream(JF.getEntry("src/a/b/two.txt")).readAllBytes()));
		assertTrue(JF.getEntry("big.txt").getCompressedSize() >= 5000);
		Attributes A = JF.getManifest().getMainAttributes();
		assertEquals("Foo", A.getValue("Main-Class"));
		// Each Class-Path item is followed by a blank, so a,b becomes "a b ".
		assertEquals("a b ", A.getValue("Class-Path"));
		// Built-By comes only from m.mf, so the manifest file's attributes are merged with the
		// ones built from the options.
		assertEquals("me", A.getValue("Built-By"));
		JF.close();
	}

	@Test
	public void makeJarAsksForTheNameAndNeedsInput() throws Exception {
		write("top.txt", "top");
		// With no -JarOutName the program prompts for the name. The text passed to run answers
		// that prompt with asked.jar.
		run("asked.jar\n", "jarUtility", "-MakeJar", "-Input", "top.txt");
		assertTrue(out.contains("you may either specify the name"));
		assertTrue(new JarFile(new File(tmp.getRoot(), "asked.jar")).getEntry("top.txt") != null);
		// Without -Input the run ends with Error 1 and exit code 1, and no jar is written.
		run(null, "jarUtility", "-MakeJar", "-JarOutName", "none.jar");
		assertEquals(1, rc);
		assertTrue(out.contains("Error 1 : No inputs were specified."));
		assertFalse(new File(tmp.getRoot(), "none.jar").exists());
	}

	@Test
	public void listContentShowsManifestAndPhysicalOrder() throws Exception {
		Manifest M = new Manifest();
		M.getMainAttributes().putValue("Manifest-Version", "1.0");
		M.getMainAttributes().putValue("Built-By", "tester");
		M.getEntries().put("z.txt", new Attributes());
		M.getAttributes("z.txt").putValue("X-Note", "yes");
		// z.txt gets its own section in the manifest. The entries are written as z, a, m, which is
		// not alphabetical order.
		makeJar(new File(tmp.getRoot(), "a.jar"), M, "z.txt", "a.txt", "m.txt");
		makeJar(new File(tmp.getRoot(), "b.jar"), new Manifest(), "only.txt");
		run(null, "jarUtility", "-ListContent", "-Input", "a.jar,b.jar", "-ShowManifest");
		assertEquals(out, 0, rc);
		// The four jar entries are the manifest plus three files. The one manifest entry is
		// z.txt's section.
		assertTrue(out.contains("4 entries in the jar file.\n1 entries in the manifest."));
		assertTrue(out.contains("attrib  Built-By = tester"));
		assertTrue(out.contains("Key=z.txt,  attributes=1\n  attrib  X-Note = yes"));
		// The listing follows the order in which the entries are stored in the jar.
		assertTrue(out.contains("File      = z.txt\nFile      = a.txt\nFile      = m.txt"));
		// Each input is counted as it is processed, so the second jar shows as "2 of 2".
		assertTrue(out.contains("2 of 2 b.jar"));
		assertTrue(out.contains("File      = only.txt"));
	}

	@Test
	public void logFileAndPropertyFile() throws Exception {
		write("top.txt", "top");
		// Every option, including the MakeJar mode, comes from the property file. -LogFileName
		// sends the run's messages to run.log.
		write("p.properties", "MakeJar=yes\nInput=top.txt\nJarOutName=p.jar\n");
		run(null, "jarUtility", "-PropertyFile", "p.properties", "-LogFileName", "run.log");
		assertEquals(out, 0, rc);
		String log = read("run.log");
		assertTrue(log.contains("Inspecting (top.txt)"));
		assertTrue(log.contains("building JAR file p.jar"));
		assertTrue(new File(tmp.getRoot(), "p.jar").exists());
	}

	@Test
	public void optionErrorsExitWith8() throws Exception {
		// -Bogus matches no keyword, and "x" is not a number for -Compression. Those two option
		// errors end the run with exit code 8.
		run(null, "jarUtility", "-ListContent", "-Bogus", "-Compression", "x");
		assertEquals(8, rc);
		assertTrue(out.contains("Option processing errors : 2"));
	}

	@Test
	public void reSequence() throws Exception {
		Manifest M = new Manifest();
		M.getMainAttributes().putValue("Manifest-Version", "1.0");
		File jar = new File(tmp.getRoot(), "app.jar");
		// The jar holds the manifest, then a, b, c and d. The sequence has c, a blank line that is
		// skipped, missing.txt and a. c and a are placed in that order, missing.txt is reported,
		// and b and d follow in their original order.
		makeJar(jar, M, "a.txt", "b.txt", "c.txt", "d.txt");
		write("order.txt", "c.txt\n\nmissing.txt\na.txt\n");
		run(null, "jarUtility", "-ReSequence", "-Input", "app.jar",
				"-SequenceFile", "order.txt", "-LogFileName", "run.log");
		assertEquals(out, 0, rc);
		assertTrue(out.contains("Re-Sequence result = Success"));
		String log = read("run.log");
		// The report of sequence lines that are not in the jar is written to the log.
		assertTrue(log.contains("missing.txt"));
		run(null, "jarUtility", "-ListContent", "-Input", "app.jar");
		// The manifest is placed first but is not listed as a File line, so the files show as c,
		// a, b, d.
		assertTrue(out.contains("File      = c.txt\nFile      = a.txt\nFile      = b.txt\nFile      = d.txt"));
		JarFile JF = new JarFile(jar);
		assertEquals("content of b.txt", new String(JF.getInputStream(JF.getEntry("b.txt")).readAllBytes()));
		assertEquals("1.0", JF.getManifest().getMainAttributes().getValue("Manifest-Version"));
		JF.close();
	}

	@Test
	public void reSequenceFailures() throws Exception {
		// Opening a file that is not a jar fails. The temporary file is deleted, the result is
		// Failed with exit code 8, and the bytes of app.jar are unchanged.
		File notJar = write("app.jar", "not a jar");
		write("order.txt", "a.txt\n");
		run(null, "jarUtility", "-ReSequence", "-Input", "app.jar", "-SequenceFile", "order.txt");
		assertEquals(8, rc);
		assertTrue(out.contains("Re-Sequence result = Failed"));
		assertEquals("not a jar", new String(Files.readAllBytes(notJar.toPath())));
		// A sequence file that cannot be opened ends the run with Error 2 and exit code 2.
		run(null, "jarUtility", "-ReSequence", "-Input", "app.jar", "-SequenceFile", "none.txt");
		assertEquals(2, rc);
		assertTrue(out.contains("Error 2 : The input sequenceFile none.txt could not be opened"));
	}
}
