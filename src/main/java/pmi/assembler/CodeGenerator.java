/*
 * Finishes assembly after parsing: it first lays out every command at a byte address, then folds
 * label addresses into operands and address modes into opcodes. The order matters because an
 * operand may name a label further down, so every address must exist before any operand is
 * resolved.
 */
package pmi.assembler;

import java.util.Enumeration;
import java.util.Vector;

class CodeGenerator {

  void generateCode(Vector commands) {
    // set addresses to points where commands are stored in code
    setCodeAddresses(commands);
    // generate operand codes for label commands
    generateOperandCodes(commands);
  }

  /**
   * A non-data instruction takes one opcode byte and an operand takes four; e.g. a label-only
   * line, then push 5, then dd 7 get addresses 0, 0 and 5.
   */
  private void setCodeAddresses(Vector commands) {
    int address = 0;
    for (Enumeration elements = commands.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      command.setAddress(address);
      if (command.hasInstruction() && !command.isData())
        address += 1;
      if (command.hasOperand())
        address += 4;
    }
  }

  private void generateOperandCodes(Vector commands) {
    for (Enumeration elements = commands.elements(); elements.hasMoreElements();) {
      Command command = (Command)(elements.nextElement());
      if (command.hasOperand()) {
        if (command.hasOperandLabel())
          command.setOperand(command.getOperand() + command.getOperandLabel().getAddress());
        // Adding works because opcodes stay below 16 and modes are multiples of 16, e.g. push (1)
        // in direct mode (64) gives 65.
        command.setOpCode(command.getOpCode() + command.getAddrMode());
      }
    }
  }

}
