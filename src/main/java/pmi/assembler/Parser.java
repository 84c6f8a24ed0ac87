/*
 * Checks the scanned commands and fills in their numeric fields in two passes: first every label
 * is checked and stored in a hash table, then each instruction is matched to its opcode and each
 * operand decoded into an address mode, a value and, when it names a label, a reference to the
 * labelled command. Storing labels first lets operands refer to labels defined further down. The
 * first error stops parsing with a PMISyntaxError carrying the line number.
 */
package pmi.assembler;

import java.util.Enumeration;
import java.util.Vector;

import pmi.helper.hash.HashTable;

class Parser {

  private HashTable labels;

  void parse(Vector commands) throws PMISyntaxError {
    // size the label table logarithmically in the number of commands
    initialize((int)((Math.log(commands.size() + 1) + 1) * 10));
    storeCommandLabels(commands);
    parseCommands(commands);
  }

  private void initialize(int labelSize) {
    labels = new HashTable(labelSize);
  }

  private void storeCommandLabels(Vector commands) throws PMISyntaxError {
    for (Enumeration elements = commands.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      if (command.hasLabel()) {
        // Labels must start with a letter so that parseOperand can tell a label reference from a
        // number.
        if (!Character.isLetter(command.getLabel().charAt(0)))
          throw new PMISyntaxError("Fehlerhaftes Adress-Label", command);
        labels.insert(command.getLabel(), command);
      }
    }
  }

  private void parseCommands(Vector commands) throws PMISyntaxError {
    for (Enumeration elements = commands.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      // instruction
      if (command.hasInstruction())
        parseInstruction(command);
      if (command.hasOperand())
        parseOperand(command);
    }
  }

  /**
   * Matching is case-insensitive and the index in INSTRUCTIONS becomes the base opcode, e.g. jump
   * gives 9.
   */
  private void parseInstruction(Command command) throws PMISyntaxError {
    int instruction = -1;
    if (command.hasInstruction()) {
      // test for correct instruction
      for (int i = 0; i < PMIAssembler.INSTRUCTIONS.length; i++)
        if (command.getInstruction().equalsIgnoreCase(PMIAssembler.INSTRUCTIONS[i])) {
          instruction = i;
          break;
        }
      if (instruction < 0)
        throw new PMISyntaxError("Unbekannter Befehl", command);
      // test for correct operand
      if (PMIAssembler.OPERANDS[instruction] == 0 && command.hasOperand() || PMIAssembler.OPERANDS[instruction] != 0 && !command.hasOperand())
        throw new PMISyntaxError("Falsche Operandenanzahl", command);
      // dd marks a data word: it emits only its four-byte operand and no opcode byte.
      command.setData(command.getInstruction().equalsIgnoreCase("dd"));
      command.setOpCode(instruction);
    }
  }

  private void parseOperand(Command command) throws PMISyntaxError {
    String operand = command.getOperandText();
    int addrMode = 0;
    // immediate
    if (operand.startsWith(PMIAssembler.IMMEDIATE_START) && operand.endsWith(PMIAssembler.IMMEDIATE_END)) {
      addrMode = PMIAssembler.IMMEDIATE_ADDR;
      operand = operand.substring(PMIAssembler.IMMEDIATE_START.length(), operand.length() - PMIAssembler.IMMEDIATE_END.length());
    }
    // direct
    if (operand.startsWith(PMIAssembler.DIRECT_START) && operand.endsWith(PMIAssembler.DIRECT_END)) {
      addrMode = PMIAssembler.DIRECT_ADDR;
      operand = operand.substring(PMIAssembler.DIRECT_START.length(), operand.length() - PMIAssembler.DIRECT_END.length());
    }
    // indirect
    if (operand.startsWith(PMIAssembler.INDIRECT_START) && operand.endsWith(PMIAssembler.INDIRECT_END)) {
      addrMode = PMIAssembler.INDIRECT_ADDR;
      operand = operand.substring(PMIAssembler.INDIRECT_START.length(), operand.length() - PMIAssembler.INDIRECT_END.length());
    }
    // offset
    int operand_value = 0;
    int offset = 0;
    String offsetStr = "";
    // A lone signed number such as "-5" splits at position 0 with an empty base, so it ends with
    // value -5 in immediate mode without reaching the number branch.
    int offsetPos = getOffsetPosition(operand);
    if (offsetPos > -1) {
      offsetStr = operand.substring(offsetPos + 1);
      try {
        offset = Integer.parseInt(offsetStr);
        if (operand.charAt(offsetPos) == '-')
          offset = -offset;
      } catch(NumberFormatException e) {
        throw new PMISyntaxError("Fehlerhafte Offset-Angabe \"" + offsetStr + "\"", command);
      }
      operand = operand.substring(0, offsetPos);
      operand_value += offset;
    }
    // symbol or number?
    if (operand.length() > 0 && Character.isLetter(operand.charAt(0))) {
      // symbol
      if (operand.equalsIgnoreCase("pc"))
        addrMode += PMIAssembler.PC_REL_ADDR;
      else if (operand.equalsIgnoreCase("sp"))
        addrMode += PMIAssembler.SP_REL_ADDR;
      else if (operand.equalsIgnoreCase("hp"))
        addrMode += PMIAssembler.HP_REL_ADDR;
      else {
        Command label = (Command)labels.lookup(operand);
        if (label == null)
          throw new PMISyntaxError("Unbekannte Adresse \"" + operand + "\"", command);
        command.setOperandLabel(label);
      }
    } else if (operand.length() > 0) {
      // number
      if (offsetPos > -1)
        throw new PMISyntaxError("Unzulaessige Offset-Angabe \"" + offsetStr + "\"", command);
      try {
        operand_value = Integer.parseInt(operand);
      } catch(NumberFormatException e) {
        throw new PMISyntaxError("Fehlerhafter Zahlenwert", command);
      }
    }
    command.setAddrMode(addrMode);
    command.setOperand(operand_value);
  }

  /**
   * Returns the first '+' if there is one, otherwise the first '-', or -1; e.g. "x-2" gives 1.
   */
  int getOffsetPosition(String operand) {
    int pos;
    pos = operand.indexOf("+");
    if (pos == -1)
      pos = operand.indexOf("-");
    return pos;
  }

}
