/*
 * Reads the assembler source file named by the first argument into one string, echoes it,
 * assembles it and prints every scanned command, one per line. A read failure or a syntax error
 * prints a German message and exits with status 1, so the printing loop only runs after a
 * successful assemble.
 */
package pmi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Enumeration;

import pmi.assembler.Command;
import pmi.assembler.PMIAssembler;
import pmi.assembler.PMIAssemblerImpl;

public class AssemblerTest {

  public static void main(String[] args) {
    String source = "";
    try {
      StringBuffer sb = new StringBuffer();
      BufferedReader br = new BufferedReader(new FileReader(args[0]));
      while (br.ready())
        sb.append(br.readLine() + "\n");
      br.close();
      source = sb.toString();
    } catch (Exception e) {
      System.err.println("Fehler beim Einlesen der Datei " + args[0] + ":\n" + e.getMessage());
      System.exit(1);
    }
    System.out.println(source);
    PMIAssembler pmiAssembler = new PMIAssemblerImpl();
    try {
      pmiAssembler.assemble(source);
    } catch (Exception e) {
      System.err.println("Fehler beim Assemblieren der Datei " + args[0] + "!");
      e.printStackTrace();
      System.exit(1);
    }
    // getCommands holds every scanned line, including blank and comment-only lines, not only the
    // instructions.
    for (Enumeration elements = pmiAssembler.getCommands().elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      System.out.println(command);
    }
  }
}
