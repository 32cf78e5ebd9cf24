import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Pattern;

// File search, number and time formatting and macro helpers shared by jarUtility and ComponentLists.
class Helper1 {
	Logger log = null;

	Helper1() {
	}

	Helper1(Logger log, int verbosity) {
		this.log = log;
	}

	// Messages go to the logger when there is one, else to the console.
	void say(String msg) {
		if (log != null) {
			log.Both(msg);
		} else {
			System.out.println(msg);
		}
	}

	// On a case-insensitive file system "a" and "A" name the same file.
	boolean isCaseSensitive() {
		// This relies on File.equals following the platform's case rules for names.
		return !new File("a").equals(new File("A"));
	}

	// spec is a directory, a separator and a file name pattern with * and ? wildcards; an empty
	// pattern matches every file. Files are keyed by their path below that directory, each
	// separator written as '*'.
	void FindFiles(String spec, boolean recurse, Hashtable files, Hashtable directories, boolean caseSensitive, boolean debug) {
		int cut = Math.max(spec.lastIndexOf('/'), spec.lastIndexOf(File.separatorChar));
		String pattern = spec.substring(cut + 1);
		if (pattern.length() == 0) {
			pattern = "*";
		}
		// The literal text is quoted and only the wildcards are left open. "a*.jar" becomes
		// \Qa\E.*\Q.jar\E.
		String regex = "\\Q" + pattern.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") + "\\E";
		Pattern P = Pattern.compile(regex, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
		searchDirectory(new File(spec.substring(0, cut + 1)), "", recurse, P, files, directories, debug);
	}

	void searchDirectory(File dir, String relative, boolean recurse, Pattern P, Hashtable files, Hashtable directories, boolean debug) {
		// Every directory visited is recorded, even one with no matching file.
		directories.put(dir.getAbsolutePath(), dir.getAbsoluteFile());
		File[] list = dir.listFiles();
		// listFiles gives null for a path that cannot be listed.
		if (list == null) {
			return;
		}
		for (int ii = 0; ii < list.length; ii++) {
			if (list[ii].isDirectory()) {
				if (recurse) {
					// Separators in keys are written as '*', so lib/a.jar is keyed "lib*a.jar".
					searchDirectory(list[ii], relative + list[ii].getName() + "*", recurse, P, files, directories, debug);
				}
			} else if (P.matcher(list[ii].getName()).matches()) {
				files.put(relative + list[ii].getName(), list[ii].getAbsoluteFile());
				if (debug) {
					say("Debug  found " + list[ii].getAbsolutePath());
				}
			}
		}
	}

	String FmtNum(double n, int decimals, int width) {
		return FmtNum(n, decimals, width, 0);
	}

	// pad is the padding character, 0 meaning a blank.
	String FmtNum(double n, int decimals, int width, int pad) {
		NumberFormat NF = NumberFormat.getNumberInstance(Locale.US);
		NF.setMinimumFractionDigits(decimals);
		NF.setMaximumFractionDigits(decimals);
		// FmtNum(1234.5, 2, 10) gives "  1,234.50", since the US locale groups with commas.
		return Padit(NF.format(n), width, false, pad == 0 ? ' ' : (char) pad);
	}

	String Padit(String s, int width, boolean leftJustify, char pad) {
		StringBuffer SB = new StringBuffer(s);
		// A string already at or over width comes back unchanged, never cut.
		while (SB.length() < width) {
			if (leftJustify) {
				SB.append(pad);
			} else {
				SB.insert(0, pad);
			}
		}
		return SB.toString();
	}

	// The time elapsed since startMillis as hh:mm:ss.mmm
	String CalcET(long startMillis) {
		long et = System.currentTimeMillis() - startMillis;
		// Hours do not wrap at 24. 3723004 ms gives "01:02:03.004".
		return String.format("%02d:%02d:%02d.%03d", et / 3600000, (et / 60000) % 60, (et / 1000) % 60, et % 1000);
	}

	// 0 means now.
	String getSQLTimeStamp(long millis) {
		if (millis == 0) {
			millis = System.currentTimeMillis();
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(millis));
	}

	// Each %NAME% becomes its value in lookups, else the system property NAME; an unknown name
	// stays as written.
	static String resolveMacro(String s, Hashtable lookups) {
		int start = s.indexOf('%');
		while (start >= 0) {
			int end = s.indexOf('%', start + 1);
			if (end < 0) {
				break;
			}
			String name = s.substring(start + 1, end);
			String value = null;
			if (lookups != null) {
				value = (String) lookups.get(name);
			}
			// An empty name, from "%%", skips System.getProperty, which rejects an empty key.
			if (value == null && name.length() > 0) {
				value = System.getProperty(name);
			}
			if (value == null) {
				// The search resumes at the closing %, which may then open the next macro.
				start = end;
			} else {
				s = s.substring(0, start) + value + s.substring(end + 1);
				// The search resumes after the inserted value, so a % inside a value is never
				// expanded.
				start = s.indexOf('%', start + value.length());
			}
		}
		return s;
	}

	// parts[0] is the file's name with its extension.
	void ParseFileSpec(String spec, String[] parts, boolean debug) {
		parts[0] = new File(spec).getName();
		if (debug) {
			say("Debug  ParseFileSpec " + spec + " name=" + parts[0]);
		}
	}
} // end Helper1
