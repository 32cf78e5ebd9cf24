/*
 * Runs the ComponentLists program through ProgramCase's run and checks its console output, its log
 * and the list files it writes for each component of a filter file. One test builds a small tree
 * of plain files, a jar and a zip. The other checks that filter file errors stop the run before
 * any list is written.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ComponentListsTest extends ProgramCase {
	@Test
	public void helpAndVersion() throws Exception {
		// -? prints the help text. The version check also reads ComponentLists.Log, so -Version
		// writes to that log.
		run(null, "ComponentLists", "-?");
		assertTrue(out.contains("-FilterFile  <filespec> The location of the filter file."));
		run(null, "ComponentLists", "-Version");
		assertTrue(out.contains("Components version  : 1.2"));
		assertTrue(read("ComponentLists.Log").contains("POProcessor version : 1.7"));
	}

	@Test
	public void listsForEachComponent() throws Exception {
		write("tree/web/common.txt", "w");
		write("tree/web/bin/run.sh", "s");
		ZipOutputStream ZOS = new JarOutputStream(Files.newOutputStream(write("tree/web/lib/a.jar", "").toPath()), new Manifest());
		ZOS.putNextEntry(new ZipEntry("pkg/A.class"));
		ZOS.close();
		write("tree/core/common.txt", "c");
		write("tree/core/lib/old.txt", "o");
		ZOS = new ZipOutputStream(Files.newOutputStream(write("tree/core/lib/c.zip", "").toPath()));
		ZOS.putNextEntry(new ZipEntry("doc/read.me"));
		ZOS.close();
		write("ext/extra.txt", "e");
		write("filter.txt", "# components\nComponent web\nSigFile +bin/run.sh\nInclude /web\n\n"
				+ "component core\nSigFile +common.txt\nTranslate old new\nInclude \\core\nExclude /core/tmp\n\n"
				+ "Component ext\nSigFile +missing.txt\nImportComponent %EXTROOT%/ext\n");
		// The output directory is created in advance. %EXTROOT% has no lookup entry, so
		// resolveMacro falls back to the system property set by -D.
		new File(tmp.getRoot(), "out").mkdir();
		// %EXTROOT% resolves to the system property, as the help's -DWASPATH shows.
		run(null, "-DEXTROOT=" + tmp.getRoot(), "ComponentLists",
				"-BuildTree", "tree", "-FilterFile", "filter.txt", "-OutputLocation", "out");
		assertTrue(out.contains("Error 11 : Signature file (+common.txt) for component core references a non-unique file."));
		// ext's signature +missing.txt names no file under ext, which gives Error 13 and not Error
		// 11.
		assertTrue(out.contains("Error 13 : The specified Signature file (+missing.txt) for component ext"));
		assertTrue(out.contains("Exclude Component core *core*tmp"));
		// Each list file is named after the OS name, an underscore and the component name, for
		// example out/Linux_web.
		String prefix = "out/" + System.getProperty("os.name") + "_";
		String web = read(prefix + "web");
		assertTrue(web.contains("*Unique\nbin/run.sh\nlib/a.jar\n"));
		assertTrue(web.contains("*NonUnique\ncommon.txt\n"));
		// The Details section pairs each archive's absolute path with its entries, so the jar's
		// pkg/A.class is listed.
		assertTrue(web.contains("*Details\n" + new File(tmp.getRoot(), "tree/web/lib/a.jar").getAbsolutePath() + "->pkg/A.class\n"));
		String core = read(prefix + "core");
		assertTrue(core.contains("*Unique\nlib/c.zip\nlib/new.txt\n"));
		assertTrue(core.contains("c.zip->doc/read.me\n"));
		String ext = read(prefix + "ext");
		// The ImportComponent directory is reported with its macro resolved, and its files are
		// listed as if it were the component's root.
		assertTrue(ext.contains("Source location   : " + tmp.getRoot() + "/ext\n"));
		assertTrue(ext.contains("*Unique\nextra.txt\n"));
	}

	@Test
	public void noListWithoutAGoodFilterFile() throws Exception {
		write("tree/web/a.txt", "a");
		new File(tmp.getRoot(), "out").mkdir();
		// Without -FilterFile the run stops with Error 12.
		run(null, "ComponentLists", "-BuildTree", "tree", "-OutputLocation", "out");
		assertTrue(out.contains("Error 12 : A input FilterFile file must be specified."));
		write("filter.txt", "Component web\nInclude /web\nBogus line\n");
		run(null, "ComponentLists", "-BuildTree", "tree", "-FilterFile", "filter.txt", "-OutputLocation", "out");
		assertTrue(out.contains("Error 23 : Line 3 of filter.txt"));
		write("filter.txt", "Include /web\nComponent web\nTranslate a\n");
		run(null, "ComponentLists", "-BuildTree", "tree", "-FilterFile", "filter.txt", "-OutputLocation", "out");
		// Include comes before any Component (Error 22), and Translate has one value instead of
		// two (Error 21). After these errors nothing is written to out and no search starts.
		assertTrue(out.contains("Error 22 : Line 1 of filter.txt"));
		assertTrue(out.contains("Error 21 : Line 3 of filter.txt"));
		assertEquals(0, new File(tmp.getRoot(), "out").list().length);
		assertFalse(out.contains("Searching"));
	}
}
