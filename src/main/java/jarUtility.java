/*
 * Command-line JAR tool. main builds a console Logger and Helper1, then ProcessOptions parses the
 * arguments into the shared static po. It then runs up to three operations, in fixed order:
 * re-sequencing a jar, listing jar contents, and building a jar. For the build, makeJar gathers a
 * name-to-File table, buildManifest supplies the manifest, and jarItUp writes the entries in
 * sorted name order. The statics Log, HC1, po, verbosity, debug and exitRC are shared by every
 * method, so ProcessOptions must run before any operation, and RecycleLog may replace Log and HC1
 * partway through.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

class jarUtility {
	static String pgmVersion = "1.2";
	static int verbosity = 0;
	static boolean debug = false;
	static Helper1 HC1 = null;
	static Logger Log = null;
	static POProcessor po = null;

	/**
	 * Only ReSeqJar sets this, to 8 when re-sequencing fails; main turns any nonzero value into
	 * the process exit code.
	 */
	static int exitRC = 0;
	/**
	 * Named flags passed to Log.Err and Padit so that call sites read as words rather than bare
	 * true/false.
	 */
	static final boolean abend = true;
	static final boolean noAbend = false;
	static final boolean leftJustify = true;
	static final boolean noLeftJustify = false;
	/**
	 * Column width that HC1.Padit pads labels to, so the "label : value" lines printed at startup
	 * line up.
	 */
	static final int padV1 = 18;

	/**
	 * These keyword strings are both the PODef names registered in ProcessOptions and the lookup
	 * keys for po.get*, so the two uses must stay identical.
	 */
	static final  String k_Version			= "version"; 
	static final String k_Debug				= "debug"; 
	static final String k_Help				= "?";
	static final String k_LogFileName		= "logfileName";
	static final String k_Verbosity			= "verbosity";
	static final String k_PropertyFile		= "PropertyFile";

	static final String k_Compression 		= "Compression";
	static final String k_ReSequence 		= "ReSequence";
	static final String k_SequenceFile 		= "SequenceFile";
	static final String k_MakeJar 			= "MakeJar";
	static final String k_Input 			= "Input";
	static final String k_JarOutName 		= "JarOutName";
	static final String k_Recurse 			= "Recurse";
	static final String k_CaseSensitive		= "CaseSensitive";

	static final String k_ManifestFile 		= "ManifestFile";
	static final String k_mfVersion 		= "mfVersion";
	static final String k_mfMainClass 		= "mfMainClass";
	static final String k_mfClassPath 		= "mfClassPath";
	static final String k_mfValidateCP 		= "mfValidateCP";
	static final String k_mfConvertCP2URL 	= "mfConvertCP2URL";

	static final String k_ListContent 		= "ListContent";
	static final String k_ShowManifest 		= "ShowManifest";
	static final String k_Test 				= "Test";

	public static void main (String args[]) {
		
		// This first Logger has no file name and uses verbosity 0, because options have not been
		// read yet; it lets option errors be reported and is replaced by RecycleLog when a log
		// file is named.
		Log = new Logger(null, noAbend, verbosity);
		Log.Open();
		HC1 = new Helper1(Log, verbosity);
		// A false result means help or version output was shown, so main closes the log and runs
		// no operation.
		if (!ProcessOptions(args)) {
			Log.Close();
			return;
		}
		long sTime = System.currentTimeMillis();
		
		// Each operation has its own Boolean flag, so one run can perform several of them, always
		// in this order.
		if (po.getBool(k_ReSequence)) {
			ReSeqJar();
		}
		if (po.getBool(k_ListContent)) {
			listContent();
		}
		if (po.getBool(k_MakeJar)) {
			makeJar();
		}
		
		Log.Both("RC=" + exitRC + "   Elapsed Time = " + HC1.CalcET(sTime)) ;
		Log.Close();
		// System.exit is called only for a nonzero code; a normal return leaves the JVM to finish
		// with status 0.
		if (exitRC > 0) {
			System.exit(exitRC);
		}
	} // end main
	
	// This method creates a new(ish) JAR file from a set of files in the filesystem
	static void makeJar() {
		Log.Both(HC1.Padit(k_Compression, padV1, leftJustify, ' ') + " : " + po.getString(k_Compression)); 
		if (po.getCount(k_Input) == 0) {
			Log.Err(1, "No inputs were specified.", abend);
		}
		// The manifest is built before any directory is scanned, so a bad manifest file or class
		// path is reported before the slower file walk.
		Manifest M = buildManifest();
		// Keys become jar entry names; if two inputs produce the same name, the later put replaces
		// the earlier File.
		Hashtable <String, File> jarDataTable = new Hashtable<String, File>();
		for (int ii=1 ; ii <= po.getCount(k_Input) ; ii++) {
			Log.Both("Inspecting (" + po.getString(k_Input, ii) + ")");
			File ioFile = new File(po.getString(k_Input, ii));
			if (ioFile.isDirectory()) {
				Hashtable <String, File> jDataPackage = new Hashtable<String, File>();
				Hashtable <String, File> jDataDirsPackage = new Hashtable<String, File>();
				String temp = ioFile.getAbsolutePath();
				HC1.FindFiles(temp + File.separator + "*", po.getBool(k_Recurse), 
						jDataPackage, jDataDirsPackage, po.getBool(k_CaseSensitive), debug);
				// Cutting at the last separator keeps the input directory's own name as the first
				// path level; for /home/u/src, rootCut is 7, so /home/u/src/a/B.class becomes the
				// key /src/a/B.class.
				int rootCut = temp.lastIndexOf(File.separator);
				// rootCut is 0 when the directory sits directly under the root, such as /src; the
				// whole directory path is then dropped, so /src/a/B.class becomes /a/B.class.
				if ( rootCut == 0) {
					rootCut = temp.length();
				}
				Enumeration<File> E = jDataPackage.elements();
				File ff1 = null;
				String rn1;
				Log.Both("    " + jDataPackage.size() + " files identified.");
				while (E.hasMoreElements()) {
					ff1 = E.nextElement();
					// The substring assumes every path returned by FindFiles begins with the
					// scanned directory's absolute path.
					rn1 = ff1.toString().substring(rootCut);
					jarDataTable.put(rn1, ff1);
				}
				jDataPackage.clear();
				jDataDirsPackage.clear();
				
			} else {
				String[] temp1 = new String[5]; 
				HC1.ParseFileSpec(ioFile.getAbsolutePath(), temp1, debug);
				// A single file is keyed by the first slot that ParseFileSpec fills, not by a path
				// relative to any directory.
				jarDataTable.put(temp1[0], ioFile.getAbsoluteFile());
			}
		}
		Log.Both(HC1.FmtNum(jarDataTable.size(), 0, 0, 0) + " total files scheduled");
		jarItUp(jarDataTable, po.getString(k_JarOutName), M);
		
	} // end of MakeJar method
	
	// Create a jar file, given an input file list and a manifest.
	static boolean jarItUp(Hashtable <String, File>jarDataTable, String jarName, Manifest M) {
		Log.Both("building JAR file " + jarName);
		ZipEntry ZE;
		long inSize = 0;
		long outSize = 0;
		// The message template has placeholders for ShowProgress; the paras array itself is handed
		// to ShowProgress, so the paras[1] counter that the loop below increments is visible to it
		// while it runs.
		String MSG = "{0} jaring item {1} of {2}   {3}%";
		long[] paras = new long[3];
		paras[0] = 3;
		paras[1]=0;
		paras[2]=0;
		JarOutputStream JOS = CreateJarStream(jarName, M);
		// CreateJarStream returns null after logging when the output cannot be opened; the process
		// then ends with code 8.
		if (JOS == null) {
			System.exit(8);
		}
		// The Compression value goes straight to the deflater level; java.util.zip accepts 0 to 9
		// (or -1 for the default) and throws IllegalArgumentException for other values.
		JOS.setLevel(po.getInt(k_Compression));
		byte[] buf = new byte[2048];
		int len;
		int recCount = jarDataTable.size();
		paras[2] = recCount;
		ShowProgress SP = new ShowProgress(MSG, paras);
		SP.start();
		
		// Copying into a TreeMap writes entries in natural String order rather than Hashtable
		// order; for example /src/B.class comes before /src/a.class because uppercase letters sort
		// first.
		TreeMap<String, File> orderedJarDataTable = new TreeMap<String , File>(jarDataTable);
		Set<String> keys = orderedJarDataTable.keySet();
	    Iterator<String> itr = keys.iterator();
	    String key;
		while(itr.hasNext()) {
			paras[1]++;
			key = itr.next();
			File inFile = jarDataTable.get(key);
			if (debug) {
				Log.Both("Debug  Processing "+ inFile.toString());
				Log.Both("Debug        key  "+ key);
			}
			FileInputStream FIS = OpenInputStream(inFile);
			if (FIS == null) {
                // Leaving the loop skips every remaining file, but the stream is still closed
                // below and the totals are still logged.
                break;
            }
			
			// Ensure no leading and embedded file separator characters
			String entryName = key; 
			// Keys taken from directory scans start with a separator; only one leading separator
			// is removed.
			if (entryName.startsWith(File.separator)) {
				entryName = entryName.substring(1);
			}
			entryName = entryName.replace('\\', '/');  // Backslash not valid in jar entry names.
			
			ZE = new JarEntry(entryName);
			try {
				// putNextEntry writes the entry header, and the bytes written until closeEntry
				// become that entry's data.
				JOS.putNextEntry(ZE);
			} catch (IOException IOE) {
				Log.Err(12, "Unable add entry "+inFile.toString(), IOE, abend);
			}
			
			try {
				while ((len = FIS.read(buf)) != -1) {
					JOS.write(buf, 0, len);
				}
				FIS.close();
				// For deflated entries, closeEntry fills in the entry's uncompressed and
				// compressed sizes, which is why the totals below are read only after it.
				JOS.closeEntry();
			} catch (IOException IOE) {
				Log.Err(14, "IOException on "+ inFile.toString(), IOE, abend);
			}
			if (verbosity > 3) {
				Log.Both("  adding " + ZE.getName());
			}
			inSize = inSize + ZE.getSize();
			outSize = outSize + ZE.getCompressedSize();

		}
		if (verbosity > 3) {
			Log.Both("  Closing  " + jarName);
		}
		try {
			JOS.close();
		} catch(IOException IOE) {
			Log.Err(9, "IOException closing "+ jarName, IOE, abend);
		}

		String compression = "??%";
		if (inSize > 0) {
			// The integer percentage saved is 100 minus output as a percentage of input; input
			// 1000 and output 250 give 100 - 25000/1000 = 75%. The inSize check avoids dividing by
			// zero when every file is empty.
			compression = HC1.FmtNum(100 - ((outSize * 100) / inSize),0,0,0)+"%";
		}
		Log.Both("input  size=" + HC1.FmtNum(inSize,0,13,0));
		Log.Both("output size=" + HC1.FmtNum(outSize,0,13,0) + ",  compression=" + compression);
		
		return true;
	} // end jarItUp
	
    static void ReSeqJar() {
    	// Every input is listed, but only the first input, index 1, is passed to reSequence below.
    	int fCount = po.getCount(k_Input);
    	
		// Display input jar files
        for (int i=1 ; i<fCount+1 ; i++) {
        	Log.Both("Input jar File     : " + po.getString(k_Input, i));
        }
        if (fCount == 0) {
            Log.Err(10, "No input jar files were specified.",abend);
        }
        Log.Both("Sequence File      : " + po.getString(k_SequenceFile));
        
        FileInputStream MySequence = null;
		try {
			// The open stream is handed to ReSequenceJar as the sequence source and is not closed
			// in this method.
			MySequence = new FileInputStream(po.getString(k_SequenceFile));
		} catch (FileNotFoundException e) {
			Log.Err(2,"The input sequenceFile " +po.getString(k_SequenceFile) + " could not be opened", e, abend);
		}
        
        boolean RC;
        Vector<String> Report = new Vector<String>();
        // ReSequenceJar collects its messages in Report; they are written to the log only after
        // reSequence returns.
        ReSequenceJar A1 = new ReSequenceJar(Report);
        RC = A1.reSequence(po.getString(k_Input,1), MySequence, po.getInt(k_Compression));
        if (!RC) {
        	exitRC = 8;
        }
        
		String rStr = "Success";
		if (!RC) {
			rStr ="Failed";
		}
		Log.Both("Re-Sequence result = " + rStr + ", Logging " + HC1.FmtNum(Report.size(), 0, 0, 0) +" messages");
		for (int i=0 ; i<Report.size() ; i++) {
			Log.Log(Report.elementAt(i));
		}
    } // end of reSeqJar
	
	static void listContent() {
	    
		int fileCount = po.getCount(k_Input);
		for (int ii=1 ; ii <= fileCount ; ii++) {
			Log.Both(ii + " of " + fileCount + " " + po.getString(k_Input, ii));
			File FF1 = new File(po.getString(k_Input, ii) );
			if (!FF1.exists()) {
				Log.Err(11, "The File does not exist", abend);
			}

			// The second argument, false, turns off signature verification; try-with-resources
			// closes the JarFile even if reading the manifest fails.
			try (JarFile JF1 = new JarFile(po.getString(k_Input, ii), false)) {
			    Log.BothRaw(JF1.size() + " entries in the jar file.");        
			
			    Manifest FM = JF1.getManifest();
			    
			    if (FM == null) {
			    	// A jar without a manifest has no manifest entries
			    	Log.BothRaw(0 +  " entries in the manifest.");
			    } else {
			    	// getEntries holds only the per-entry named sections, not the main attributes,
			    	// so a manifest with only main attributes reports 0 here.
			    	Map<String, Attributes> E = FM.getEntries();
			    	Log.BothRaw(E.size() +  " entries in the manifest.");
			    	if (po.getBool(k_ShowManifest)) {
			    		DisplayManifestContent(FM);
			    	}
			    }
			
			} catch (IOException ME) {
			    Log.Err(3, "IOException processing manifest of " + po.getString(k_Input, ii), ME);
			    // The return ends the whole listing, so any later inputs are not processed.
			    return;
			}
			
			// A second pass through JarInputStream reads entries in their physical stream order,
			// unlike the JarFile pass used for the counts above.
			try (FileInputStream FIS = new FileInputStream(po.getString(k_Input, ii));
			     JarInputStream JIS = new JarInputStream(FIS, false)) {
			    JarEntry JE;
			    // A manifest that the JarInputStream constructor has already read is not returned
			    // here as an entry.
			    while ( (JE = JIS.getNextJarEntry()) != null) {
			        if (JE.isDirectory()) {
			            Log.BothRaw("Directory = " + JE );
			        } else {
			            Log.BothRaw("File      = " + JE );
			        }
			    }
			} catch (IOException ME) {
			    Log.Err(4, "IOException: ", ME);
			    return;
			}
		
		}
	} // end listContent
    
	static JarOutputStream CreateJarStream(String fName, Manifest manifest) {
		JarOutputStream JOS = null;
		try {
			// The manifest is written when the stream is created, so it must be complete before
			// this call.
			JOS = new JarOutputStream(new FileOutputStream(fName), manifest);
		} catch (FileNotFoundException e) {
			// On failure the method returns null after logging; jarItUp checks for that null.
			Log.Err(17, "FileNotFound for " + fName, e,abend);
		} catch (IOException e) {
			Log.Err(13, " IOException on "+ fName, e, abend);
		}
		return JOS;
	}

	static FileInputStream OpenInputStream(File InFile) {
		FileInputStream FIS = null;
		try {
			// On failure the method returns null after logging; the loop in jarItUp stops on a
			// null stream.
			FIS=new FileInputStream(InFile);
		} catch(IOException IOE) {
			Log.Err(8, "Unable to open "+ InFile.toString(), IOE, abend);
		}
		return FIS;
	}
	
	static Manifest buildManifest() {
		
		Manifest jarManifest = null; 
		// A manifest file, when given, is the base; the putValue calls below replace any main
		// attributes of the same name, so command options take priority over the file.
		if (po.getString(k_ManifestFile) != null) {
			try {
		        FileInputStream MID = new FileInputStream(po.getString(k_ManifestFile));
		        jarManifest = new Manifest(MID);
		        MID.close();
		    } catch (FileNotFoundException FNFE) {
		        Log.Err(15, "The input manifest file, " + po.getString(k_ManifestFile)  + ", could not be found", FNFE, abend);
		    } catch (IOException IOE) {
		        Log.Err(6,"IOException on, " + po.getString(k_ManifestFile), IOE, abend);
		    }
		} else {
			jarManifest = new Manifest();
		}

		Attributes A1 = jarManifest.getMainAttributes();
		
		A1.putValue(Attributes.Name.MANIFEST_VERSION.toString(),po.getString(k_mfVersion));
		// A TimeStamp main attribute is added to every manifest this method builds.
		A1.putValue("TimeStamp", Log.CurrentTimeStamp());
		if (po.getString(k_mfMainClass) != null) {
			A1.putValue(Attributes.Name.MAIN_CLASS.toString(), po.getString(k_mfMainClass));
		}
		if (po.keywordUsed(k_mfClassPath)) {
			String tcp = "";
			String sCP = "";
        
			for (int ii = 1 ; ii <= po.getCount(k_mfClassPath) ; ii++) {
				tcp = po.getString(k_mfClassPath, ii);

				// Checking for existence and converting to a URL both happen only when validation
				// is on; a missing entry is logged and kept exactly as given.
				if (po.getBool(k_mfValidateCP)) {
					File ioFile = new File(tcp);
					if (!ioFile.exists()) {
						Log.Err(5, "The classpath entry ,"+tcp+", does not exist.");
					} else if(po.getBool(k_mfConvertCP2URL)) {
						try {
							// toURI makes the path absolute, so lib/x.jar becomes something like
							// file:/home/u/lib/x.jar, and an existing directory gains a trailing
							// slash.
							tcp = ioFile.toURI().toURL().toString();
						} catch (MalformedURLException e) {
							Log.Err(7, " MalformedURLException on "+ioFile.toString()+" :",e, abend);
						}
					}
				}
				// Class-Path values are separated by spaces; the result keeps a trailing space
				// after the last entry.
				sCP = sCP.concat(tcp).concat(" ");
			} //endfor
			A1.putValue(Attributes.Name.CLASS_PATH.toString(), sCP);
    	}
		
		return jarManifest;
	} // end buildManifest
		
	static void DisplayManifestContent(Manifest mfst) {
		Log.BothRaw(" - Content of manifest");
		Attributes A1;
		Map<String, Attributes> E = mfst.getEntries();
		A1 =  mfst.getMainAttributes();
		// Main attributes are shown first, then each named section under its entry name.
		DisplayAttribs(A1, "Main Attributes");
		Set<String> keys = E.keySet();
		for (String k: keys) {
			A1 = mfst.getAttributes(k);
			DisplayAttribs(A1, k);
		}
		return;
	}

	static void DisplayAttribs(Attributes attribs, String Key) {	
		Log.BothRaw("Key="+Key + ",  attributes="+attribs.size() );
		if (attribs.size() == 0) {
			return;
		}
		
		Attributes.Name AN;
		String AV;
		// Attribute keys are Attributes.Name objects, and the values are the Strings stored by
		// putValue or read from a manifest, so these casts hold.
		for (Map.Entry<Object, Object> attrEntry: attribs.entrySet()) {
			AN = (Attributes.Name)attrEntry.getKey();
			AV = (String)attrEntry.getValue();
			Log.BothRaw("  attrib  " + AN + " = "+AV );
		}
		return;
	}
	
	//Process your command line or property file options
	static boolean ProcessOptions(String[] args) {
	    // The case-sensitivity default comes from Helper1 for the current platform, so it can
	    // differ between systems.
	    String csDefault = "false";
		if (HC1.isCaseSensitive()) {
			csDefault = "true";
		}
	    
	    String[] outJarHelp = new String[2];
	    outJarHelp[0] = "No output jar name was specified, you may either specify the name";
	    outJarHelp[1] = "now, or it may be specified on the command line as -outJarName /someName.jar.";
	    
		// Each PODef gives a keyword, a value type and a default; a null default leaves the option
		// unset, which is what the null checks elsewhere rely on.
		PODef[] odf = { new PODef(k_Version, 				"Boolean", "false"),   
						new PODef(k_Debug, 					"Boolean", "false"),   
						new PODef(k_Help, 					"BuiltInHelp", 	"false"),
						new PODef(k_LogFileName, 			"OutFileAny", null), 
						new PODef(k_Verbosity, 				"Int", "3"),
						new PODef(k_PropertyFile, 			"Validating", null),
						
						new PODef(k_Compression, 			"int", "9"),
						new PODef(k_ReSequence, 			"Boolean", "false"),
						new PODef(k_SequenceFile, 			"InFile", null),
						new PODef(k_MakeJar, 				"Boolean", "false"),
						new PODef(k_Input, 					"StringList", null),
			  
						new PODef(k_JarOutName, 			"OutFileAny", null,outJarHelp),
						new PODef(k_Recurse, 				"Boolean", "true"),
						new PODef(k_CaseSensitive,			"Boolean", csDefault),

						new PODef(k_ManifestFile, 			"InFile", null),
						new PODef(k_mfVersion, 				"String", "1.0"),
						new PODef(k_mfMainClass,			"String", null),
						new PODef(k_mfClassPath, 			"StringList", null),
						new PODef(k_mfValidateCP, 			"Boolean", "true"),	
						new PODef(k_mfConvertCP2URL, 		"Boolean", "true"),

						new PODef(k_ListContent, 			"Boolean", "false"),	
						new PODef(k_ShowManifest, 			"Boolean", "false"),	
						new PODef(k_Test, 					"Boolean", "false") };
		po = new POProcessor(odf, args, null);
		    
		// debug and verbosity are set here, before RecycleLog, so the replacement Logger and
		// Helper1 receive the verbosity that was read.
		debug = po.getBool(k_Debug);
		verbosity =po.getInt(k_Verbosity);
		
		if (po.getBool(k_Help)) {
			OnLineHelp();
			return false;
		}
		
		if (po.getBool(k_Version)) {
			DisplayVersion();
			return false;
		}
		
	    // process various input files
	    if (po.getString(k_LogFileName) != null) {
	    	// The log file is switched on before the error count is checked, so the option error
	    	// summary goes to the new log.
	    	RecycleLog();
	    }
	
	    // after all other input files are recycled.
	    if (po.errorCount > 0) {
	    	Log.Both("Option processing errors : " + po.errorCount);
	    	Log.Close();
	    	// Any option error ends the process with code 8 before any operation runs.
	    	System.exit(8);
	    }
	    
	    // Display processing parameters
	    Log.Both(HC1.Padit("jarUtility version", padV1, leftJustify, ' ') + " : " + pgmVersion); 
	    Log.Both(HC1.Padit("LogFile Name", padV1, leftJustify, ' ') + " : " + po.getString(k_LogFileName)); 
	    Log.Both(HC1.Padit("Case Sensitive", padV1, leftJustify, ' ') + " : " + po.getString(k_CaseSensitive)); 
	    
	    return true;
	} // end Process Options
	
	static void RecycleLog() {
		// The console logger is closed first, and then a file-backed Logger is created with its
		// second argument set to true.
		Log.Close();
	    Log = new Logger(po.getString(k_LogFileName), true, verbosity);
	    Log.Open();
	    // Helper1 is constructed with a Logger, so it is rebuilt to use the new one.
	    HC1 = new Helper1(Log, verbosity);
	    return;
	} // end of Recylce Log

	// this method is called to display additional version information
	static void DisplayVersion(){
	    // Called from ProcessOptions, which then returns false, so no jar operation follows.
	    Log.Both( "System Architecture   : " + System.getProperties().getProperty("os.arch"));
	    Log.Both( "Operating System      : " + System.getProperties().getProperty("os.name"));  
	    Log.Both( "Java version          : " + System.getProperty("java.version"));  
	    Log.Both( "jarUtility version    : " + pgmVersion);
	    Log.Both( "Helper1 version       : " + "1.10");
	    Log.Both( "Logger version        : " + "1.5 (02)");
	    Log.Both( "PropOptions version   : 1.7");
	    Log.Both( "ReSequenceJar version : " + ReSequenceJar.pgmVersion);
	    return;
	}
		
	private static void OnLineHelp() {
		String[] pgmDoc1 =  {"",
							 "This is a JAR utility program with several jar functions.",
							 "",
							 " Command line syntax is:",
							 "       java -jar jarUtility.jar (-Options)",
							 "",
							 "Options are:",
							 " -ListContent Will list, in physical sequence, the content of",
							 "              the jar file specified by -Input.",
							 "                                             Default: none",
							 " -ReSequence  Will re-sequence the entries within a jar file according",
							 "              to the -SequenceFile specification.",
							 "                                             Default: none",
							 " -MakeJar     Will create a jar file form the -input list.",
							 "                                             Default: none",
							 "",
							 " -SequenceFile <filespec>  A text file containing the entry names to resequence.",
							 "                                             Default: none",
							 "",
							 " -JarOutName <filespec> Where filespec an output jar file.",
							 "                                             Default: None",
							 "",
							 " -Input <filespec...> Where filespec is a comma delimited list of input files or",
							 "              directories.",
							 "                                             Default: None",
							 "",
							 " -Recurse     If the input directories are to be processed recursively.",
							 "                                             Default: Yes",
							 "",
							 " -Compression <n>  Where n is a value of 0 - 9 controls the amount of",
							 "              compression during jar creation.",
							 "                                             Default: 9",
							 "",
							 " -ShowMainfest  If during a -ListContent operation to show the manifest.",
							 "                                             Default: no",
							 "",
							 " -CaseSensitive  If to process filename with case sensitivity.",
							 "                                             Default: System Dependent",
							 "",
							 " -ManifestFile <filespec> A manifest file to use in creating the manifest.",
							 "              Manifest options specified on the command line or in property",
							 "              files will over ride manifest file entries.",
							 "                                             Default: None",
							 " -mfVersion <v>  Where v is the manifest version value to be entered.",
							 "                                             Default: 1.0",
							 "",
							 " -mfMainClass <className>  This is the MAIN_CLASS entry of the manifest.",
							 "                                             Default: None,",							 
							 "",
							 " -mfClassPath <classpath> This is a comma delimited list.",
							 "                                             Default: None,",
							 "",
							 " -mfValidateCP yes/no This option will validate to ensure that the specified",
							 "              classpaths exist and are reachable.",
							 "                                             Default: yes",
							 "",
							 " -mfConvertCP2URL yes/no This option will convert the specified classpaths",
							 "              to a URL format. Recommended.",
							 "                                             Default: yes",
							 "",
							 " -LogFile filespec An output log file.",
							 "                                             Default: null",
							 "",
							 " -PropertyFile filespec  A property file that may contain any or all of",
							 "              the options of this program. Options specified on the command",
							 "              override values in the property file",
							 "                                             Default: none",
							 "",
							 " -Version     Display the version of this program.",
							 "",
							 " -Debug       Just a debug option.",
							 "",
							 " -Help        Display this help",
							 "",
							 " -Verbosity n Where n is a value 0-5 to Govern the amount of output.",
							 "                                                      Default: 3",
							 "",
							 " -DeBug      Just a debug option",
							 "",
	    					"Note: All options are case insensitive and may be abbreviated to their least",
			    			"      number of uniquely identifying characters for command line input, within",
			    			"      property files the full keyword must be specified.",
			    			"",
			    			"Sample syntax:",
			    			"   java Prune -Target C:/Temp  -maxDays 32 -Log Oak.Log" };
		// The help text is printed straight to System.out rather than through Log, so it never
		// goes to a log file.
		System.out.println("   Prune.java              Version " + pgmVersion );
		for (int ii=0; ii<pgmDoc1.length; ii++){
			System.out.println( pgmDoc1[ii]);
		}
	    return;
	} // end OnLineHelp
} // end jarUtility
