import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/*
* FilterFile
*
* Purpose:       Read and parse a Delta filter file, one statement a line:
*
*                   Component <name>         starts a component
*                   SigFile <list>           its signature files, +lib/a.jar,+bin/run.sh
*                   Translate <from> <to>    adds from -> to to its translation table
*                   Include <path>           a part of the build tree, /web/lib or \web\lib
*                   Exclude <path>           the same, marked excluded
*                   ImportComponent <path>   a directory outside the build tree
*
*                Keywords ignore case; blank lines and lines starting with # are skipped.
*/

class FilterFile
{/* F1 */
   Vector includes         = new Vector();             // Include and Exclude entries, in file order
   Vector importComponents = new Vector();             // ImportComponent entries

   /**
    * One Include, Exclude or ImportComponent line. signatures holds the SigFile text as it stood
    * when the line was read, so a later SigFile does not reach it. translate is the component's
    * own table, so later Translate lines do reach it.
    */
   static class HTEntry
   {/* F2 */
      boolean   include;        // False for Exclude
      String    key;            // The path with every / and \ written as *
      String    componentName;  // The Component the entry belongs to
      String    signatures;     // The component's SigFile text so far, or null
      Hashtable translate;      // The component's translation table
      String    vData;          // The path as written
   }/* F2 */


   public FilterFile(String fileName, Logger log, Hashtable lookups, boolean debug)
   {/* F3 */
      String    componentName = null;
      String    signatures    = null;
      Hashtable translate     = null;
      int       lineNo        = 0;

      try
      {/* F4 */
         BufferedReader in = new BufferedReader(new FileReader(fileName));
         String line;
         while ((line = in.readLine()) != null)
         {/* F5 */
            lineNo++;
            // Macros are resolved before the trim and the # test, so a line whose macro expands to
            // nothing or to a leading # is skipped.
            if (lookups != null)
               line = Helper1.resolveMacro(line, lookups);
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
               continue;
            if (debug)
               log.Both("FilterFile line "+lineNo+": "+line);

            // The line is non-empty after the trim, so there is always a first token.
            String keyword = new StringTokenizer(line).nextToken();
            // The rest of the line, e.g. "Translate old new" gives "old new".
            String value   = line.substring(keyword.length()).trim();
            StringTokenizer values = new StringTokenizer(value);

            // Translate needs exactly two tokens, so the two nextToken calls further down cannot
            // fail. "Translate a" is error 21.
            if (value.length() == 0 || (keyword.equalsIgnoreCase("Translate") && values.countTokens() != 2))
               log.Err(21, "Line "+lineNo+" of "+fileName+": a value is missing: "+line);

            else
               if (keyword.equalsIgnoreCase("Component"))
               {/* F6 */
                  // Lines before the first Component reach the check below as error 22, where
                  // translate would still be null.
                  componentName = value;
                  signatures    = null;
                  // Each Component starts with a fresh table and no SigFile, so nothing carries
                  // over from the previous component.
                  translate     = new Hashtable();
               }/* F6 */

               else
                  if (componentName == null)
                     log.Err(22, "Line "+lineNo+" of "+fileName+": no Component precedes: "+line);

                  else
                     if (keyword.equalsIgnoreCase("SigFile"))
                        signatures = value;

                     else
                        if (keyword.equalsIgnoreCase("Translate"))
                           translate.put(values.nextToken(), values.nextToken());

                        else
                           if (keyword.equalsIgnoreCase("Include") || keyword.equalsIgnoreCase("Exclude")
                               || keyword.equalsIgnoreCase("ImportComponent"))
                           {/* F7 */
                              HTEntry entry = new HTEntry();
                              entry.include       = !keyword.equalsIgnoreCase("Exclude");
                              // "/web/lib" and "\web\lib" both give "*web*lib".
                              entry.key           = value.replace('/', '*').replace('\\', '*');
                              entry.componentName = componentName;
                              entry.signatures    = signatures;
                              entry.translate     = translate;
                              entry.vData         = value;
                              // Only Include and Exclude are kept in includes, in file order.
                              if (keyword.equalsIgnoreCase("ImportComponent"))
                                 importComponents.add(entry);
                              else
                                 includes.add(entry);
                           }/* F7 */

                           else
                              log.Err(23, "Line "+lineNo+" of "+fileName+": unknown keyword: "+line);
         } /*F5*/
         in.close();
      }/* F4 */

      catch (IOException e)
      {/* F4b */
         // Reading stops here. Entries added before the failure stay in the lists.
         log.Err(20, "Unable to read the filter file "+fileName, e);
      }/* F4b */
   }/* F3 */


   int getIncludesCount()
   {/* F8 */
      return includes.size();
   }/* F8 */

   HTEntry getIncludes(int ii)
   {/* F9 */
      return (HTEntry) includes.elementAt(ii);
   }/* F9 */

   int getImportComponentsCount()
   {/* F10 */
      return importComponents.size();
   }/* F10 */

   HTEntry getImportComponents(int ii)
   {/* F11 */
      return (HTEntry) importComponents.elementAt(ii);
   }/* F11 */
} /*F1*/
