import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*
* ComponentLists
*
* Purpose:       Read a Delta filter file describing which parts of the build
*                tree are associated with which components and produce build
*                component input for that component.
*
*                This component list will be a file describing all files in the
*                selected component.  It will also be marked with special
*                markers indicating files that are unique to this component.
*
*                The entries of Zip and Jar files are shown in the output
*                component lists for information purposes.
*
*
* Dependencies: Java IO library, FilterFile, Helper1, Logger, POProcessor
*/

class ComponentLists
{/* P1 */
   static final String   pgmVersion = "1.2";
   static final boolean  abend      = true;
   static final boolean  recurse    = true;
   static final boolean  noAppend   = false;
   static final boolean  caseSensitive = true;   // By default
   static final String   slash      = System.getProperty("file.separator") ;
   static final String   crlf       = System.getProperty("line.separator") ;
   static final String   f_No       = "No";
   static final String   f_Yes      = "Yes";

   static boolean debug = false;
   static Logger  log;
   static Helper1 hc;
   static POProcessor po;

   static int     verbosity     = 3;
   static int     filesExamined = 0;
   static int     dirSearched   = 0;

   /*
   * Each component has various pieces of information needed to resolve the
   * component.  Some of this information comes from the filter file.  Other
   * information is derived during the component expansion.
   */

   static HashMap components = new HashMap();

   /* Command line keywords */
   static final String k_Version            = "Version";
   static final String k_Debug              = "Debug";
   static final String k_Help               = "?";
   static final String k_LogFile            = "Logfile";
   static final String k_Verbosity          = "Verbosity";
   static final String k_PropertyFile       = "PropertyFile";           // For command line keywords like defaults
   static final String k_BuildTree          = "BuildTree";
   static final String k_FilterFile         = "FilterFile";
   static final String k_OutputLocation     = "OutputLocation";
   static final String k_CaseSensitive      = "CaseSensitive";
   static final String k_J2EEClient         = "J2EEClient";
   static final String k_JTClient           = "JTClient";
   static final String k_Test               = "Test";

   static class compInfo
   {/* P2 */
      String componentName;        // Component name
      String filespec;             // Unresolved filespec of the components location in the build tree
      String sigFile;              // A file to use as the signature file for this component
      /**
       * File name mapped to "unknown", then to "Yes" or "No" once the matching step has run.
       */
      HashMap hmFiles;             // HashMap for the files from this component
      Hashtable htReplace;         // A hashtable used to set Java replacements
      /**
       * Archive absolute path mapped to a LinkedList of its non-directory entry names.
       */
      HashMap   details;           // For Zip and Jar files list their contents


      public compInfo(String componentName, String filespec, String sigFile, Hashtable htReplace)
      {/* P3 */
         this.componentName = componentName;
         this.filespec       = filespec;
         // This holds the raw comma-separated signature spec, and each entry has a modifier
         // character in front of it.
         this.sigFile       = sigFile;
         this.htReplace     = htReplace;

         this.hmFiles = new HashMap();
         this.details = new HashMap();
      }/* P3 */
   } /*P2*/


   //*****************************************************Entry Point*************************************************
   public static void main(String args[])
   {/* P4 */
      long start = System.currentTimeMillis(); 
      if (!ProcessOptions(args))
         return;
      hc = new Helper1();

      if (!readFilterFile())
         return;

      // The order matters: every component's tree must be read before resolveUniqueFiles runs,
      // because each component is compared against the complete file lists of all the others.
      Iterator cIter = components.keySet().iterator();
      while (cIter.hasNext())
         readTree((compInfo) components.get(cIter.next()));

      // Signature checking depends on the Yes and No values set here, so checkSigFiles must run
      // after this call.
      resolveUniqueFiles();
      checkSigFiles();

      cIter = components.keySet().iterator();
      while (cIter.hasNext())
         outputList((compInfo) components.get(cIter.next()));

      int width = 12;
      log.Both("");
      log.Both("Directories examined :"+hc.FmtNum(dirSearched, 0, width));
      log.Both("Files examined       :"+hc.FmtNum(filesExamined, 0, width));
      log.Both("Error Count          :"+hc.FmtNum(Logger.errorCount, 0, width));
      log.Both("Elapsed Time "+hc.CalcET(start));
      log.Close();
   }/* P4 */


   /**
    *  Method:         readFilterFile()
    *
    *  Description:    Use the FilterFile class to parse and process the filter
    *                  file.  For now, just include the files and store them in
    *                  the components hashmap.
    *
    *  Parameters:     None
    *
    *  Return value:   True  -  The filter file was read successfully
    *                  False -  An error was encountered.  This is used to stop
    *                           further processing.
    */

   static boolean readFilterFile()
   {/* P5 */
      FilterFile ffile = new FilterFile(po.getString(k_FilterFile), log, null, debug);
      // The error count is a static field of Logger, so any error logged while the filter file was
      // parsed, or earlier, stops the run.
      if (Logger.errorCount > 0)
         return (false);

      /* Append all the processed information to the component hash map */

      log.Both("There are "+ffile.getIncludesCount()+" Include \\ Exclude statements");
      for (int ii = 0; ii < ffile.getIncludesCount(); ii++)
      {/* P6 */
         FilterFile.HTEntry ff_Entry = ffile.getIncludes(ii);
         if (ff_Entry.include)
         {/* P6a */
            // Each '*' in the filter key becomes the platform separator before being appended to
            // the build tree root; the key is expected to start with a separator because none is
            // added here.
            String filespec = po.getString(k_BuildTree)+ff_Entry.key.replace('*', slash.charAt(0));
            log.Both("Include Component "+ff_Entry.componentName+" "+filespec);
            compInfo compInfo = new compInfo(ff_Entry.componentName, filespec, ff_Entry.signatures, ff_Entry.translate);
            // Components are keyed by name, so a later Include or ImportComponent entry with the
            // same name replaces the earlier one without any message.
            components.put(ff_Entry.componentName, compInfo);
         }/* P6a */

         else
            log.Both("Exclude Component "+ff_Entry.componentName+" "+ff_Entry.key);
      } /*P6*/


      /* Handle the import Components */
      for (int ii = 0; ii < ffile.getImportComponentsCount(); ii++)
      {/* P7 */
         FilterFile.HTEntry ff_Entry = ffile.getImportComponents(ii);
         if (ff_Entry.include)
         {/* P7a */
            // Import components use their own data field as a path that is not relative to the
            // build tree; backslashes become the platform separator.
            String filespec = ff_Entry.vData.replace('\\', slash.charAt(0));
            log.Both("Include ImportComponent "+ff_Entry.componentName+" "+filespec);
            compInfo compInfo = new compInfo(ff_Entry.componentName, filespec, ff_Entry.signatures, ff_Entry.translate);
            components.put(ff_Entry.componentName, compInfo);
         }/* P7a */

         else
            log.Both("Exclude Component "+ff_Entry.componentName+" "+ff_Entry.key);
      } /*P7*/


      /* Return the error status */

      return true;
   } /*P5*/


   /**
    *  Method:         readTree()
    *
    *  Description:    Using the FindFiles supplied by Helper1, read the
    *                  filespec of the component with an option specifying a
    *                  search of sub directories as well.  Zip and Jar files
    *                  are expanded, the translation table of the component is
    *                  applied to each file name and the result is stored in
    *                  the component's file list.
    *
    *  Parameters:     compInfo - the component to read
    *
    *  Return value:   True  -  Always.
    *
    */

   static boolean readTree(compInfo compInfo)
   {/* P8 */
      String searchResolved = Helper1.resolveMacro(compInfo.filespec, null);    // allow for no lookups
      log.Both("Searching "+searchResolved);

      /* Read the directories and construct the file list */

      Hashtable htFiles = new Hashtable();
      Hashtable directories = new Hashtable();
      // The trailing separator makes the search treat the resolved filespec as a directory.
      hc.FindFiles(searchResolved+slash, recurse, htFiles, directories, po.getBool(k_CaseSensitive), debug);
      log.Both("   "+hc.FmtNum(htFiles.size(), 0, 10)+" files found in "+hc.FmtNum(directories.size(), 0, 0)+" directories");
      dirSearched += directories.size();
      filesExamined += htFiles.size();

      // The first element is set to 4 and never read, the second counts files visited and the
      // third holds the total found; none of them is read after the loop.
      long aggregates[] = {4, 0, htFiles.size()};
      String currentFile;                             // The current file in the traversal
      Enumeration eFiles =  htFiles.keys();

      /* While there are still files to process */

      while (eFiles.hasMoreElements())
      {/* P9 */
         aggregates[1] += 1;

         currentFile = (String)eFiles.nextElement();

         /* Filter for any translate strings in relative addresses */

         String modString = currentFile.replace('*', '/');

         // Archive contents go into the component's details map, keyed by absolute path, and never
         // into hmFiles, so archive entries take no part in the uniqueness check.
         expandZip(compInfo, (File) htFiles.get(currentFile));     // If this is a Zip or Jar file get the contents

         /* Process the translation table and store the result */

         Enumeration eTable = compInfo.htReplace.keys();
         while (eTable.hasMoreElements())
         {/* P9b */
            String test = (String)eTable.nextElement();
            int index  = -1;

            // Every key in the replacement table is tried in turn against the already-modified
            // name, so one replacement's output can be matched by a later key; the table's
            // enumeration order decides the result when keys overlap.
            if ((index = modString.indexOf(test)) != -1)
            {/* P9b1 */
               String macroValue = (String) compInfo.htReplace.get(test);
               if (index == 0)
               {  /* string starts with the macro */
                  // Only the first occurrence of each key is replaced; a name holding the same key
                  // twice keeps the second one unchanged.
                  modString = macroValue + modString.substring(index+test.length());
                  continue;
               }  /*P9b1*/

               /* The macro starts in the middle of the string */

               String start = modString.substring(0, index);
               String stop  = modString.substring(index + test.length());
               modString = start + macroValue + stop;

            } /*P9b1*/

         } /*P9b*/

         // Every file starts with a status that is neither Yes nor No; matchFiles overwrites it,
         // and any value left as is ends up under the InError heading of the output.
         compInfo.hmFiles.put(modString, "unknown");

      } /*P9*/

      return true;
   } /*P8*/

   static void expandZip(compInfo compInfo, File aFile)
   {/* P10 */
      String fileName = aFile.getAbsolutePath();
      if (fileName.toLowerCase().endsWith(".zip"))
      {/* P11 */
         processZip(compInfo.details, fileName);
      }/* P11 */

      else
         if (fileName.toLowerCase().endsWith(".jar"))
         {/* P12 */
            processJar(compInfo.details, fileName);
         } /*P12*/

   }/* P10 */


   static int processJar(HashMap details, String theFile)
   {/* P13 */
      log.Both("expanding "+theFile);
      ZipEntry ze;                                                // Current entry
      LinkedList aList = new LinkedList();
      // The list is stored before the archive is opened, so an archive that cannot be read still
      // shows up under Details with no entries.
      details.put(theFile, aList);

      try (FileInputStream in = new FileInputStream(theFile);
           JarInputStream jar =  new JarInputStream(in, false))
      {/* P14 - Try to open the jar file */
         while ((ze = jar.getNextJarEntry()) != null)
         {/* P15 */
            // Directory entries are skipped so that only file entries are listed.
            if (!ze.isDirectory())
               aList.add(ze.getName());
         } /*P15*/
      }/* P14 */

      catch (IOException e)
      {/* P14b */
         log.Err(15, "IOException in processJar("+theFile+")", e);
      }/* P14b */

      return 0;
   }/* P13 */


   static int processZip(HashMap details, String theFile)
   {/* P16 */
      log.Both("expanding "+theFile);
      ZipEntry ze;                                                // Current entry
      LinkedList aList = new LinkedList();
      details.put(theFile, aList);

      // A JarInputStream can read a plain zip, because a jar is a zip with an optional
      // manifest; verification is turned off by the false argument.
      try (FileInputStream in = new FileInputStream(theFile);
           ZipInputStream zip =  new JarInputStream(in, false))
      {/* P17 */
         while ((ze = zip.getNextEntry()) != null)
         {/* P18 */
            if (!ze.isDirectory())
               aList.add(ze.getName());
         } /*P18*/
      }/* P17 */

      catch (IOException e)
      {/* P17b */
         log.Err(14, "IOException in processZip("+theFile+")"+e);
      }/* P17b */

      return 0;
   }/* P16 */


   /**
    *  Method:         resolveUniqueFiles()
    *
    *  Description:    Extract all the unique files for each component by
    *                  matching its files against those of every other
    *                  component.
    *
    *  Parameters:     None
    *
    *  Return value:   None
    *
    */

   static void resolveUniqueFiles()
   {/* P19 */
      log.Both("Resolving unique files.");
      Iterator iIter = components.keySet().iterator();
      while (iIter.hasNext())
         matchFiles((compInfo) components.get(iIter.next()));
   }/* P19 */


   static void matchFiles(compInfo searchComponent)
   {/* P20 */
      String value;
      int aggregates[] = {0, 0};
      compInfo testComponent;

      /* Process the component being matched */

      log.Both("  Processing "+searchComponent.componentName);

      Set fileKeys = searchComponent.hmFiles.keySet();        // The component file names.
      Iterator fsIter = fileKeys.iterator();
      while (fsIter.hasNext())
      {/* P21 */
         value = f_Yes;                                                    // Assume unique
         String fileName = (String)fsIter.next();

         /* Now, go through each of the other components, looking for matches */

         Iterator iIter = components.keySet().iterator();
         while (iIter.hasNext())
         {/* P22 */
            testComponent = (compInfo) components.get(iIter.next());
            // Components are compared by name, and names are unique map keys, so this test skips
            // exactly the component being searched.
            if (testComponent.componentName.equals(searchComponent.componentName))                  // Don't compare with self
               continue;

            /* Look to see if the file names exist in the test component. */

            if (inspectFileSet(testComponent.hmFiles, fileName))
            {/* P23 */
               value = f_No;                                               // Not unique
               // This counts matches, not files: a file found in three other components adds three
               // to the duplicate total in the log.
               aggregates[1] += 1;
            }/* P23 */


         } /*P22*/

         /* set the result appropriately */

         searchComponent.hmFiles.put(fileName, value);

      } /*P21*/
      log.Both("     "+hc.FmtNum(fileKeys.size(), 0, 0)+" Files and "+aggregates[1]+" duplicates");
   }/* P20 */


   /**
    * This does a linear scan of the keys and an exact, case-sensitive String match, giving the
    * same result as fileSet.containsKey(searchValue).
    */
   static boolean inspectFileSet(HashMap fileSet, String searchValue)
   {/* P24 */
      Iterator fsIter = fileSet.keySet().iterator();
      while (fsIter.hasNext())
      {/* P25 */
         if (fsIter.next().equals(searchValue))
            return true;
      } /*P25*/
      return false;
   }/* P24 */


   static void checkSigFiles()
   {/* P26 */
      log.Both(" ");
      log.Both("Validating Signature Files");

      Iterator cIter = components.keySet().iterator();
      while (cIter.hasNext())
      {/* P27 */
         compInfo compInfo = (compInfo) components.get(cIter.next());
         log.Both("  Component "+compInfo.componentName);

         if (compInfo.sigFile == null)
         {/* P27a */
            log.Both("     No signature files specified.");
            continue;
         }/* P27a */

         /* Check the validity of the signature files in the hash map */

         StringTokenizer stoker = new StringTokenizer(compInfo.sigFile, ",");
         while (stoker.hasMoreElements())
         {/* P28 */
            String mods = (String)stoker.nextElement();

            /* Get the modifier and the signature file */
            String modifier = mods.trim().substring(0, 1);
            String sigFile  = mods.trim().substring(1);

            /* Convert the backslash to a forward one in the sigfile */
            sigFile = sigFile.replace('\\', '/');

            // Only '+' is reported as "exists"; every other modifier prints "does not exist", but
            // the matching below acts the same either way.
            String msgFragment = (modifier.equals("+")) ? " exists, " : " does not exist, ";
            log.Both("     SigFile "+msgFragment+" "+sigFile);

            /* Check each file in the file list for this component */

            int bCount = 0;
            int uCount = 0;
            int unCount = 0;
            boolean foundSigFile = false;

            int tCount = compInfo.hmFiles.size();

            Iterator fsIter = compInfo.hmFiles.keySet().iterator();
            while (fsIter.hasNext())
            {/* P29 */
               String fileName = (String)fsIter.next();

               String value = (String) compInfo.hmFiles.get(fileName);
               if (value.equals(f_Yes))
                  uCount++;

               else
                  if (value.equals(f_No))
                     bCount++;

                  else
                     unCount++;

               // This test is never true here because null signature specs are skipped above; in
               // the same way, the branch for the missing unique-file report further down is never
               // reached.
               if (compInfo.sigFile == null)
                  continue;

               String safeName = fileName.replace('*', '/');
               // The comparison is exact and case-sensitive against the name after translation,
               // with '*' turned into '/', so the signature path must use forward slashes and the
               // same form as the stored names.
               if (safeName.equals(sigFile))
               {/* P29b */
                  if (value.equals(f_Yes))
                     foundSigFile = true;

                  else
                  {/* P29c */
                     // A non-unique match still counts as found, so only this error is reported,
                     // not the "not found" error as well.
                     log.Err(11, "Signature file ("+compInfo.sigFile+") for component "+
                             compInfo.componentName+" references a non-unique file.");
                     foundSigFile = true;
                  } /*P29c*/

               } /*P29b*/

            } /*P29*/

            if (!foundSigFile)
            {/* P30 */
               if (compInfo.sigFile == null)
               {/* P30a */
                  if (tCount > 0 && uCount == 0)            // Only report errors if there are files
                     log.Err(12, "There are no unique files for component "+compInfo.componentName);
               }/* P30a */

               else                        // Specific sigFile was specifed
                  log.Err(13, "The specified Signature file ("+compInfo.sigFile+") for component "+
                          compInfo.componentName+", was not found within the list of files for the component.");
            }/* P30 */

         } /*P28*/
      } /*P27*/
   } /*P26*/


// **********************************************Output Results***************************************************
   static boolean outputList(compInfo compInfo)
   {/* P31 */
      /*
      * Resolve the OS specific part of the spec.
      */
      String osName = System.getProperty("os.name");
      String platformTxt = "undetermined_";
      // System.getProperty("os.name") on Solaris returns "SunOS", not "Sun", so that case falls
      // through to the default branch and the raw name is used as the prefix.
      if (osName.equals("Sun"))                              // Check for Solaris
         platformTxt = "Solaris_";

      else
         if (osName.equals("Windows NT"))
            platformTxt = "Windows_";

         else
            if (osName.equals("Windows 2000"))
               platformTxt = "Windows_";

            else
               if (osName.equals("Windows XP"))
                  platformTxt = "Windows_";

               else
                  platformTxt = osName + "_";

      // The output file name is the platform prefix plus the component name, with '/' replaced by
      // '_' so the name cannot create subdirectories. Components that differ only in those
      // characters write to the same file.
      String fName = po.getString(k_OutputLocation)+slash+platformTxt+compInfo.componentName.replace('/', '_');

      File output = new File(fName);
      log.Both("Creating "+output.getAbsolutePath());
      PrintWriter prtW = null;

      try
      {/* P32 */
         // The false argument truncates any existing list instead of appending to it.
         prtW = new PrintWriter(new FileWriter(output.getAbsolutePath(), false));
      }/* P32 */

      catch (IOException e)
      {/* P32b */
         log.Err(15, " Unable to open "+output.getAbsolutePath(), e);
         return false;                                // Can't even fiest print anything
      }/* P32b */

      /* Comparator for sorting the file names */

      Comparator caseChecker = new Comparator()
         {/* P33 */
            public int compare(Object a, Object b)
               {/* P33a */
                  // The ordering is natural String order and case-sensitive, so uppercase names
                  // sort before lowercase ones.
                  return ((String)a).compareTo((String)b);
               }/* P33a */

            public boolean equals(Object test)
               {/* P33b */
                  return (this == test);
               }/* P33b */
         }; /*P33*/


      Vector nonUnique = new Vector();
      Vector InError = new Vector();

      /* Write the header of the file */
      prtW.write("# This list was created "+hc.getSQLTimeStamp(0L)+crlf);
      prtW.write("# This list contains all the files in the   "+compInfo.componentName+"   component."+crlf);
      prtW.write("#    Creation Platform : "+System.getProperty("os.name")+crlf);
      prtW.write("#    Source location   : "+Helper1.resolveMacro(compInfo.filespec, null)+crlf);
      prtW.write("#"+crlf);
      prtW.write("*Platform "+System.getProperty("os.name")+crlf);
      prtW.write("*Component "+compInfo.componentName+crlf);

      if (compInfo.sigFile != null)
         prtW.write("*SigFile "+compInfo.sigFile+crlf);
      prtW.write("#"+crlf);

      /* Sort the Keys of this component */

      TreeMap tMap = new TreeMap(caseChecker);
      tMap.putAll(compInfo.hmFiles);
      Iterator fsIter = tMap.keySet().iterator();
      String fileName;
      String sValue;
      boolean header = true;

      /* Go through the component files, writing the one that are unique and saving other for later*/

      while (fsIter.hasNext())
      {/* P34 */
         fileName = (String)fsIter.next();

         sValue = (String) compInfo.hmFiles.get(fileName);

         /* Write this file to the output file */
         if (sValue.equals(f_Yes))
         {/* P34a */
            // Each section header is written only when its first file is about to be written, so
            // an empty section leaves no marker line; the *Details marker, by contrast, is always
            // written.
            if (header)
            {/* P34b */
               prtW.write("# "+crlf);
               prtW.write("# The following files are unique to this component among all components."+crlf);
               prtW.write("# "+crlf);
               prtW.write("*Unique"+crlf);
               header = false;
            }/* P34b */
            prtW.write(fileName.replace('*', '/')+crlf);     // Write the Unique file
         }/* P34a */

         else
         {/* P34c */
            /* Save the non unique elements */
            if (sValue.equals(f_No))
               nonUnique.add(fileName);

            else
               InError.add(fileName);
         }/* P34c */
      } /*P34*/

      /* Write the non unique files */

      header = true;
      for (int ii = 0; ii < nonUnique.size(); ii++)
      {/* P35 */
         if (header)
         {/* P35a */
            prtW.write("# "+crlf);
            prtW.write("# The following files are not unique to this component."+crlf);
            prtW.write("# "+crlf);
            prtW.write("*NonUnique"+crlf);
            header = false;
         }/* P35a */
         fileName = (String)nonUnique.elementAt(ii);
         prtW.write(fileName.replace('*', '/')+crlf);     // Write the non Unique file
      } /*P35*/


      /* Write the InError Files */

      header = true;
      for (int ii = 0; ii < InError.size(); ii++)
      {/* P36 */
         if (header)
         {/* P36a */
            prtW.write("# "+crlf);
            prtW.write("# The status of the following files are unknown."+crlf);
            prtW.write("# "+crlf);
            prtW.write("*InError"+crlf);
            header = false;
         }/* P36a */
         fileName = (String)InError.elementAt(ii);
         prtW.write(fileName.replace('*', '/')+crlf);     // Write the file of unknown status
      } /*P36*/

      /* Show the details if there are any */

      prtW.write("# "+crlf);
      prtW.write("# Following is the content of Zip and Jar files."+crlf);
      prtW.write("# "+crlf);
      prtW.write("*Details"+crlf);

      // The sorted map is reused for the details: it is cleared and refilled so the archives come
      // out in path order, with each archive's entries in the order they were read.
      tMap.clear();
      tMap.putAll(compInfo.details);
   
      Iterator dIter = tMap.keySet().iterator();

      while (dIter.hasNext())
      {/* P37 */
         fileName =  (String)dIter.next();
         LinkedList aList = (LinkedList) compInfo.details.get(fileName);     
         ListIterator lIter = aList.listIterator(0);
         while (lIter.hasNext())
          {/* P38 */
             String entry = (String)lIter.next();
             prtW.write(fileName+"->"+entry+crlf);     // Write the archive entry
          } /*P38*/
         
      }/*P37*/ 
      
      prtW.close();
      return true;
   }/* P31 */




// ****************************************DisplayVersion********************************************************
  static void DisplayVersion()
  {/* P39 */
    log.Both("System Architecture : "+System.getProperty("os.arch"));
    log.Both("Operating System    : "+System.getProperty("os.name"));
    log.Both("Java version        : "+System.getProperty("java.version"));
    log.Both("Components version  : "+pgmVersion);
    log.Both("Helper1 version     : "+"1.10 (2)");
    log.Both("Logger version      : "+"1.5 (02)");
    log.Both("POProcessor version : "+"1.7");
   }/* P39 */



   static void RecycleLog()
   {/* P40 */
      log = new Logger(po.getString(k_LogFile), noAppend, verbosity);
      log.Open();
      hc = new Helper1(log, verbosity);
   }/* P40 */





// **********************************************ProcessOptions()******************************************
   static boolean ProcessOptions(String args[])
   {/* P41 */
      PODef[] poDef =
      {/* p41a */
         new PODef(k_Version,      "Boolean",  "false"),
         new PODef(k_Debug,        "Boolean",  "false"),
         new PODef(k_Help,         "BuiltInHelp", "false"),
         new PODef(k_LogFile,      "OutFileAny","ComponentLists.Log"),
         new PODef(k_Verbosity,    "Int",      "3"),
         new PODef(k_PropertyFile, "Validating", null),
         new PODef(k_BuildTree,    "Directory", null),
         new PODef(k_FilterFile,   "infile",   null),
         new PODef(k_CaseSensitive,"Boolean",  "true"),
         new PODef(k_OutputLocation,"Directory", "."),
         new PODef(k_J2EEClient,   "String", null),
         new PODef(k_JTClient,     "String", null),
         new PODef(k_Test,         "boolean", "false")         // Do the test stuff


      } /*P41a*/;                    // End of definitions

      /* preProcess the options for help and default */
      po = new POProcessor(poDef,  args, null);

      // Verbosity and debug are read before the help check so that they hold whatever the command
      // line asked for; the log is created only after help has been ruled out, which is why help
      // goes to System.out.
      verbosity  = po.getInt(k_Verbosity);
      debug = po.getBool(k_Debug);

      if (po.getBool(k_Help))                                      // Did they ask for help?
      {/* P42 */
         OnLineHelp();
         return false;
      }/* P42 */

      // The log must exist before DisplayVersion and every later log call; RecycleLog also
      // replaces hc with a Helper1 bound to this log.
      RecycleLog();

      if (po.getBool(k_Version))                                   // Did they ask for version info?
      {/* P43 */
         DisplayVersion();
         return false;                                    // They asked for version info
      }/* P43 */

      /* Initialization is done, display major program parameters */
      log.Both("ComponentLists  "+"version "+pgmVersion);
      log.Both("LogFile Name    : "+po.getString(k_LogFile));


      // Option errors are checked only after the log is open so the count can be recorded, and the
      // log is closed here because main returns without closing it.
      if (po.errorCount > 0)
      {/* P44 */
         log.Both( "Option processing errors : "+po.errorCount);
         log.Close();
         return false;
      }/* P44 */


      // When the option was not given, the default follows what hc reports about case sensitivity.
      if (!po.keywordUsed(k_CaseSensitive))
         po.setDefault(k_CaseSensitive, hc.isCaseSensitive());

      /* --------------------------------------------------------------------------------------------

         Enforce processing options here.

      --------------------------------------------------------------------------------------------*/

      if (!po.keywordUsed(k_FilterFile))
      {/* P45 */
         // Only FilterFile is enforced here. A missing BuildTree is not caught at this point, yet
         // readFilterFile uses it to build every Include path.
         log.Err(12, "A input FilterFile file must be specified.");
         return false;
      }/* P45 */

      return true;                                       // Keep on processing the input

   }/* P41 */






   // **********************************************OnLine Help************************************************
   static void OnLineHelp()
   {/* P46 */
      /*                  1         2         3         4         5         6         7         8         */
      /*         12345678901234567890123456789012345678901234567890123456789012345678901234567890       */
      String help[] =
      {" ",
       "This program will read a Delta filter file describing which parts of the of",
       " build tree are associated with which components and then produce a",
       " file for each component that contains the files for that component.", "",
       " Command line syntax is:",
       "       java -DWASPATH=$WASPATH% ComponentLists (-Options)", "",
       "Options are:",
       " -BuildTree <directory> The location of the build tree." ,
       "                                             Default: None", "",
       " -FilterFile  <filespec> The location of the filter file.",
       "                                             Default: None", "",
       " -OutputLocation <directory> The directory where the component list files",
       "          will be written.", "                                             Default: Current Directory", "",
       " -LogFileName xxx  Where xxx specifies a log filespec.",
       "                                             Default: ComponentsLists.Log", "",
       " -Help       Display this help", "",
       " -Verbosity n Where n is a value 0-5 to Govern the amount of output.",
       "                                                      Default: 3", "",
       " -DeBug      Just a debug option", "", "",
       "Note: All options may be abbreviated to their least number of uniquely",
       "      identifying characters."};

      System.out.println("   ComponentLists              Version "+pgmVersion);                  // Display help message
      for (int ii = 0; ii < help.length; ii++)
         System.out.println(help[ii]);
   } /*P46*/
} /*P1*/
