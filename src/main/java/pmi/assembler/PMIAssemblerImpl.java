/*
 * Runs scanner, parser and code generator in that order over one shared vector of commands, then
 * keeps the commands that carry an instruction as the program. codeExists, getCodeSize and getCode
 * all work on that instruction list, concatenating each command's bytes in address order into one
 * array.
 */
package pmi.assembler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class PMIAssemblerImpl implements PMIAssembler {

  private Vector           commands;
  private Vector           instructions;
  private Scanner          scanner;
  private Parser           parser;
  private CodeGenerator    codeGenerator;

  public PMIAssemblerImpl() {
    scanner = new Scanner();
    parser = new Parser();
    codeGenerator = new CodeGenerator();
  }

  public void assembleFile(File f) throws IOException, PMISyntaxError {
    assemble(readFile(f));
  }

  public void assemble(String source) throws PMISyntaxError {
    // Clearing both results first means that after a syntax error instructions stays null, so
    // codeExists reports false while commands still holds the scanned lines.
    commands = null;
    instructions = null;
    commands = scanner.scan(source);
    parser.parse(commands);
    codeGenerator.generateCode(commands);
    instructions = new Vector();
    for (Enumeration elements = commands.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      if (command.hasInstruction())
        instructions.addElement(command);
    }
  }

  public boolean codeExists() {
    return instructions != null && !instructions.isEmpty();
  }

  public int getCodeSize() {
    // Addresses are laid out consecutively from 0, so the last instruction's address plus its size
    // is the total byte count; the list must not be empty, so check codeExists first.
    Command lastCommand = (Command)instructions.lastElement();
    return lastCommand.getAddress() + lastCommand.getSize();
  }

  public byte[] getCode() {
    byte[] code = new byte[getCodeSize()];
    int pos = 0;
    for (Enumeration elements = instructions.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      // Lines without an instruction take no bytes, so copying only instructions in order places
      // each command's bytes at its own address.
      System.arraycopy(command.getCode(), 0, code, pos, command.getSize());
      pos += command.getSize();
    }
    return code;
  }

  public Vector getCommands() {
    return commands;
  }

  public Vector getInstructions() {
    return instructions;
  }

  String readFile(File f) throws IOException {
    StringBuffer sb = new StringBuffer();
    BufferedReader br = new BufferedReader(new FileReader(f));
    while (br.ready()) {
      sb.append(br.readLine() + "\n");
    }
    br.close();
    return sb.toString();
  }

}
