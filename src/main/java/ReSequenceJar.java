/*
 * Copies a jar into a new file beside it, with its manifest first, then the entries named by the
 * non-blank, trimmed lines of a sequence stream in that order, then every remaining entry in the
 * jar's own order, and moves the new file over the original. Messages go into the caller's report
 * vector, and the boolean result tells whether the jar was replaced. On a read, write or move
 * failure the new file is deleted, false is returned and the original jar is left as it was.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

// Rewrites a jar with its manifest first, then the entries named by a sequence file in that
// order, then every other entry in its original order.
class ReSequenceJar {
	static String pgmVersion = "1.0";
	Vector<String> report;

	ReSequenceJar(Vector<String> report) {
		this.report = report;
	}

	/**
	 * compression goes to JarOutputStream.setLevel, so it is a deflate level from 0 to 9. The
	 * sequence stream is closed here once it has been read.
	 */
	boolean reSequence(String jarName, FileInputStream sequence, int compression) {
		Vector<String> order = new Vector<String>();
		try {
			BufferedReader BR = new BufferedReader(new InputStreamReader(sequence));
			String line;
			while ((line = BR.readLine()) != null) {
				if (line.trim().length() > 0) {
					order.add(line.trim());
				}
			}
			BR.close();
		} catch (IOException IOE) {
			report.add("Unable to read the sequence file : " + IOE.getMessage());
			return false;
		}

		File jarFile = new File(jarName).getAbsoluteFile();
		// For example, /w/app.jar is rebuilt as /w/app.jar.reseq and then moved back onto
		// /w/app.jar.
		File newJar = new File(jarFile.getPath() + ".reseq");
		try (JarFile JF = new JarFile(jarFile, false);
		     JarOutputStream JOS = new JarOutputStream(new FileOutputStream(newJar))) {
			// A LinkedHashMap keeps the entries in the order the jar lists them, and that order is
			// used for the leftovers at the end.
			LinkedHashMap<String, JarEntry> remaining = new LinkedHashMap<String, JarEntry>();
			Enumeration<JarEntry> E = JF.entries();
			while (E.hasMoreElements()) {
				JarEntry JE = E.nextElement();
				remaining.put(JE.getName(), JE);
			}
			JOS.setLevel(compression);
			if (remaining.containsKey(JarFile.MANIFEST_NAME)) {
				copyEntry(JF, remaining.remove(JarFile.MANIFEST_NAME), JOS);
			}
			for (int ii = 0; ii < order.size(); ii++) {
				// Each entry is removed as it is placed, so the last loop writes only the
				// leftovers. A name that appears twice in the sequence is found the first time and
				// is reported as not in the jar the second time.
				JarEntry JE = remaining.remove(order.elementAt(ii));
				if (JE == null) {
					report.add("Not in the jar      : " + order.elementAt(ii));
				} else {
					copyEntry(JF, JE, JOS);
					// ii + 1 is the position in the list of non-blank lines. For the lines c.txt,
					// blank, missing.txt and a.txt, c.txt is placed 1 and a.txt is placed 3.
					report.add("Placed " + (ii + 1) + " from sequence : " + JE.getName());
				}
			}
			for (JarEntry JE : remaining.values()) {
				copyEntry(JF, JE, JOS);
			}
			// Closing the output writes the zip directory, so the new jar is complete before the
			// move. The try block's own closes afterwards have nothing left to do.
			JOS.close();
			JF.close();
			Files.move(newJar.toPath(), jarFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException IOE) {
			newJar.delete();
			report.add("Re-sequence of " + jarName + " failed : " + IOE);
			return false;
		}
		return true;
	}

	// Copies one entry's content and time, deflated at the stream's level.
	void copyEntry(JarFile JF, JarEntry JE, JarOutputStream JOS) throws IOException {
		// Only the name and time are copied, so the stream deflates each entry at its level and
		// works out size and CRC itself.
		JarEntry out = new JarEntry(JE.getName());
		out.setTime(JE.getTime());
		JOS.putNextEntry(out);
		InputStream IS = JF.getInputStream(JE);
		byte[] buf = new byte[2048];
		int len;
		while ((len = IS.read(buf)) != -1) {
			JOS.write(buf, 0, len);
		}
		IS.close();
		JOS.closeEntry();
	}
} // end ReSequenceJar
