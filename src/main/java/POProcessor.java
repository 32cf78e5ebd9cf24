import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

// Reads a program's options from its command line and from a property file named by its
// Validating option. Keywords ignore case and may be shortened to a unique prefix on the command
// line; a property file must use full keywords, and the command line overrides it.
class POProcessor {
	public int errorCount = 0;
	PODef[] defs;
	Logger log;
	Hashtable values = new Hashtable();		// lower case keyword -> value
	Hashtable used = new Hashtable();		// keywords given on the command line or in the property file

	POProcessor(PODef[] defs, String[] args, Logger log) {
		this.defs = defs;
		this.log = log;
		// Defaults go in first so given values overwrite them. Null defaults are left out, so such
		// an option reads as null and may be prompted for.
		for (int ii = 0; ii < defs.length; ii++) {
			if (defs[ii].defaultValue != null) {
				values.put(defs[ii].keyword.toLowerCase(), defs[ii].defaultValue);
			}
		}
		String propertyFile = null;
		for (int ii = 0; ii < args.length; ii++) {
			if (!args[ii].startsWith("-")) {
				optionError("Unexpected value " + args[ii]);
				continue;
			}
			// findKeyword has already counted an error for an unknown or ambiguous name.
			PODef D = findKeyword(args[ii].substring(1));
			if (D == null) {
				continue;
			}
			String type = D.type.toLowerCase();
			String value = "true";
			if (type.equals("boolean") || type.equals("builtinhelp")) {
				// A Boolean alone means true; a following yes/no/true/false is its value.
				if (ii + 1 < args.length && toBoolean(args[ii + 1]) != null) {
					value = toBoolean(args[++ii]);
				}
			} else if (ii + 1 < args.length && !args[ii + 1].startsWith("-")) {
				// A following argument that starts with - is taken as the next option, so a value
				// such as -1 cannot be given here.
				value = args[++ii];
			} else {
				optionError("No value was given for -" + D.keyword);
				continue;
			}
			// Only a value setValue accepted names the property file, and the last one given wins.
			if (setValue(D, value) && type.equals("validating")) {
				propertyFile = value;
			}
		}
		// The file is read after the whole command line, so used already holds every command-line
		// keyword.
		if (propertyFile != null) {
			readPropertyFile(propertyFile);
		}
	}

	void readPropertyFile(String fileName) {
		Properties P = new Properties();
		try {
			FileInputStream FIS = new FileInputStream(fileName);
			P.load(FIS);
			FIS.close();
		} catch (IOException IOE) {
			optionError("Unable to read property file " + fileName + " : " + IOE.getMessage());
			return;
		}
		Enumeration E = P.propertyNames();
		while (E.hasMoreElements()) {
			String name = (String) E.nextElement();
			PODef D = null;
			// Property names must match a whole keyword. Prefixes and the Help alias do not apply
			// here.
			for (int ii = 0; ii < defs.length; ii++) {
				if (defs[ii].keyword.equalsIgnoreCase(name)) {
					D = defs[ii];
				}
			}
			if (D == null) {
				optionError("Unknown keyword " + name + " in property file " + fileName);
				continue;
			}
			// used holds lower-case keywords, the same keys setValue writes.
			if (used.containsKey(name.toLowerCase())) {
				continue;		// The command line overrides the property file
			}
			String value = P.getProperty(name).trim();
			String type = D.type.toLowerCase();
			if (type.equals("boolean") || type.equals("builtinhelp")) {
				value = toBoolean(value);
				if (value == null) {
					optionError(name + " in property file " + fileName + " must be yes, no, true or false");
					continue;
				}
			}
			setValue(D, value);
		}
	}

	/**
	 * Int values are only checked to parse as an int, so one out of int range is refused too. On
	 * refusal, values and used stay unchanged.
	 */
	boolean setValue(PODef D, String value) {
		if (D.type.equalsIgnoreCase("Int")) {
			try {
				Integer.parseInt(value);
			} catch (NumberFormatException NFE) {
				optionError("-" + D.keyword + " needs a whole number, not " + value);
				return false;
			}
		}
		values.put(D.keyword.toLowerCase(), value);
		// The property file also goes through here, so keywordUsed is true for its options as
		// well.
		used.put(D.keyword.toLowerCase(), value);
		return true;
	}

	// An exact match wins, else a unique prefix; -Help is the BuiltInHelp option too.
	PODef findKeyword(String name) {
		PODef found = null;
		int count = 0;
		for (int ii = 0; ii < defs.length; ii++) {
			// An exact match wins even when it is also a prefix of others, so -Log means Log and
			// not LogFileName.
			if (defs[ii].keyword.equalsIgnoreCase(name)
					|| (name.equalsIgnoreCase("Help") && defs[ii].type.equalsIgnoreCase("BuiltInHelp"))) {
				return defs[ii];
			}
			if (defs[ii].keyword.toLowerCase().startsWith(name.toLowerCase())) {
				found = defs[ii];
				count++;
			}
		}
		if (count == 1) {
			return found;
		}
		// "-Ver" matches both Version and Verbosity, so it is ambiguous.
		optionError((count == 0 ? "Unknown" : "Ambiguous") + " option -" + name);
		return null;
	}

	static String toBoolean(String s) {
		if (s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true")) {
			return "true";
		}
		if (s.equalsIgnoreCase("no") || s.equalsIgnoreCase("false")) {
			return "false";
		}
		return null;
	}

	void optionError(String msg) {
		errorCount++;
		say("Option error : " + msg);
	}

	void say(String msg) {
		if (log != null) {
			log.Both(msg);
		} else {
			System.out.println(msg);
		}
	}

	// An option with prompt lines and no value is asked for on standard input, once.
	String getString(String k) {
		String value = (String) values.get(k.toLowerCase());
		for (int ii = 0; value == null && ii < defs.length; ii++) {
			if (defs[ii].keyword.equalsIgnoreCase(k) && defs[ii].prompt != null) {
				String[] prompt = defs[ii].prompt;
				// The prompt is cleared before reading, so it is asked at most once, even when the
				// answer is blank.
				defs[ii].prompt = null;
				for (int jj = 0; jj < prompt.length; jj++) {
					say(prompt[jj]);
				}
				try {
					value = new BufferedReader(new InputStreamReader(System.in)).readLine();
				} catch (IOException IOE) {
					value = null;
				}
				// A blank answer or end of input stores nothing, so later calls return null
				// without asking again.
				if (value == null || value.trim().length() == 0) {
					return null;
				}
				value = value.trim();
				values.put(k.toLowerCase(), value);
			}
		}
		return value;
	}

	// The i-th item, counting from 1, of a comma-separated list.
	String getString(String k, int i) {
		String value = (String) values.get(k.toLowerCase());
		if (value == null || i < 1 || i > getCount(k)) {
			return null;
		}
		// For "x.jar, y.jar" and i 2, this gives "y.jar".
		return value.split(",")[i - 1].trim();
	}

	int getCount(String k) {
		String value = (String) values.get(k.toLowerCase());
		// split drops trailing empty items, so "a,b," counts 2.
		return value == null ? 0 : value.split(",").length;
	}

	boolean getBool(String k) {
		// Only "true" in any case counts. A missing value is false.
		return "true".equalsIgnoreCase((String) values.get(k.toLowerCase()));
	}

	int getInt(String k) {
		String value = (String) values.get(k.toLowerCase());
		// A missing value gives 0. A value that is not a whole number throws
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	boolean keywordUsed(String k) {
		return used.containsKey(k.toLowerCase());
	}

	void setDefault(String k, boolean value) {
		// This sets the value without marking the keyword used, so keywordUsed stays false.
		values.put(k.toLowerCase(), String.valueOf(value));
	}
} // end POProcessor
